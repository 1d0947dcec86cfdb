// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// Receives the events of a NativeAd, always posted to the main thread.
package com.facebook.ads;

public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
