// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// Receives the events of showing a full-screen ad (interstitial, app open), posted to
// the main thread.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
