// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// The error reported when a load fails (empty or missing ad unit id).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
