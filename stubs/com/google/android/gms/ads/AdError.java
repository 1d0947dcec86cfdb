// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// An error reported to a FullScreenContentCallback (an ad shown a second time).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Only a message here; the real AdError also has a code and domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
