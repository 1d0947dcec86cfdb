// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// The error handed to onError when a load fails (empty or missing placement id).
package com.facebook.ads;

/**
 * Only a message here; the real AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
