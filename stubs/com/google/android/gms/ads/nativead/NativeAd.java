// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// A loaded native ad. Its headline, advertiser, body and call to action are made from
// the ad unit id; icon, price, star rating and store are absent (null).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * A plain class with a public constructor here; the real NativeAd is abstract.
 */
public class NativeAd {
    private final String adUnitId;
    private final MediaContent mediaContent = new MediaContent() {
    };

    /** Made by AdLoader when a load succeeds. */
    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdvertiser() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Text of ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
