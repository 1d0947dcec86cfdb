// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// Receives the failure of an AdLoader's load; posted to the main thread.
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad exists here, unlike the real AdListener.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
