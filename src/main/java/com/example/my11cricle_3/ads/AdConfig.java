/*
 * Holds the ad settings that ApiService.fetchAdConfig returns, filled by Gson from the JSON key
 * named in each @SerializedName. The class offers only getters, so values cannot be changed after
 * parsing, and any key absent from the response leaves its field null.
 */
package com.example.my11cricle_3.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdConfig {
    @SerializedName("banner_key")
    @Expose
    private String bannerKey;

    @SerializedName("app_open_ads")
    @Expose
    private String appOpenAds;

    @SerializedName("fb_native")
    @Expose
    private String fbNative;

    @SerializedName("fb_interstitial")
    @Expose
    private String fbInterstitial;

    @SerializedName("fb_banner")
    @Expose
    private String fbBanner;

    /**
     * Picks the ad network: NativeAdManager loads Facebook for "facebook" or an empty value, AdMob
     * for "admob", and nothing otherwise. Callers call equals on it directly, so the response must
     * include this key.
     */
    @SerializedName("adtype")
    @Expose
    private String adType;

    @SerializedName("interstitial_key")
    @Expose
    private String interstitialKey;

    @SerializedName("native_key")
    @Expose
    private String nativeKey;

    @SerializedName("gamezop")
    @Expose
    private String gamezop;

    @SerializedName("qureka")
    @Expose
    private String qureka;

    /**
     * Boxed, so a missing key stays null rather than becoming 0.
     */
    @SerializedName("counter")
    @Expose
    private Integer counter;

    public String getAdType() {
        return adType;
    }

    public String getAppOpenAds() {
        return appOpenAds;
    }

    public String getBannerKey() {
        return bannerKey;
    }

    public Integer getCounter() {
        return counter;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getGamezop() {
        return gamezop;
    }

    public String getInterstitialKey() {
        return interstitialKey;
    }

    public String getNativeKey() {
        return nativeKey;
    }

    public String getQureka() {
        return qureka;
    }
}
