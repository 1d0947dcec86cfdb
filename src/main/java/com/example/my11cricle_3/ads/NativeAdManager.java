/*
 * Loads a native ad into the current activity's layout, choosing Facebook Audience Network or
 * AdMob from SplashActivity.adConfig's ad type, with the loading helper shown until a result
 * arrives. loadNativeAd is the entry point; a Facebook error falls back to an AdMob request, and
 * an AdMob failure shows the qrk image instead. Both renderers look up their containers by id in
 * the Activity, so the Context must be an Activity whose layout holds those views.
 * SplashActivity.adsEnabled and adConfig must be set before loadNativeAd runs.
 */
package com.example.my11cricle_3.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.my11cricle_3.SplashActivity;
import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.LoadAdError;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    Context context;
    /**
     * Facebook ad view inflated from native_ad_layout; a new one is inflated on each render.
     */
    private LinearLayout adLayout;

    /**
     * The latest Facebook request; onAdLoaded compares against it to ignore callbacks from any
     * earlier request.
     */
    NativeAd nativeAd;
    /**
     * Latest AdMob native ad, kept after it is bound to admobAdView.
     */
    private com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    private NativeAdLayout adContainer;
    NativeAdView admobAdView;
    LoadingHelper loader;

    public NativeAdManager(Context context) {
        this.context = context;
        loader = new LoadingHelper(context);
    }

    /**
     * Binds a loaded Facebook NativeAd into a newly inflated native_ad_layout appended to
     * native_ad_container. unregisterView first releases the views of any earlier registration so
     * the ad can be registered again at the end.
     */
    private void renderFacebookAd(NativeAd ad) {
        ad.unregisterView();

        // Add the Ad view into the ad container.
        adContainer = (NativeAdLayout) ((Activity) context).findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        adLayout = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adContainer, false);
        adContainer.addView(adLayout);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // AdOptionsView takes the ad and its NativeAdLayout; the choices slot is cleared first so
        // it holds exactly one options view, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action, so the layout does
        // not shift.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Requests an AdMob native ad with nativeKey from adConfig. On success it replaces the
     * contents of fl_adplaceholder; on failure it hides the loader and shows the qrk image.
     */
    private void loadAdmobNativeAd() {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context,SplashActivity.adConfig.getNativeKey());
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener(){
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        loader.hide();
                        admobNativeAd = nativeAd;

                        FrameLayout frameLayout =
                                (FrameLayout) ((Activity) context).findViewById(R.id.fl_adplaceholder);
                        LayoutInflater inflater = LayoutInflater.from(context);

                        // Inflated with a null parent, so the ad_unified root's layout params are
                        // not applied; the FrameLayout is cleared before the add, so at most one
                        // ad view sits in it.
                        admobAdView = (NativeAdView) inflater.inflate(R.layout.ad_unified, null);
                        populateAdmobView(admobNativeAd, admobAdView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(admobAdView);
                    }
                });

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Show the fallback image when the ad fails to load.
                ImageView imageView = (ImageView) ((Activity) context).findViewById(R.id.qrk);
                loader.hide();
                imageView.setVisibility(View.VISIBLE);
            }
        };

        builder.withAdListener(adListener);
        // Default NativeAdOptions; no preferences are set.
        builder.withNativeAdOptions(new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().build());

        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Registers each asset view of ad_unified with the NativeAdView, fills the views from the ad,
     * and calls setNativeAd only after all of them are set.
     */
    private void populateAdmobView(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are set without checks.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // The other assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double; floatValue narrows it for RatingBar.setRating.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Starts a Facebook request with the fbNative placement id. The listener renders on success;
     * on error it calls loadAdmobNativeAd and leaves the loader showing until that second
     * request's callbacks hide it.
     */
    public void loadFacebookNativeAd() {
        nativeAd = new NativeAd(context, SplashActivity.adConfig.getFbNative());

        // Create a custom NativeAdListener implementation to handle ad events
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Called when the ad's media has been downloaded
                Log.e("FBAudienceNetwork", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Called when an error occurs while trying to load the ad
                Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());
                loadAdmobNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Called when the ad is successfully loaded and ready to be displayed
                loader.hide();
                // Ignores a load event for any ad other than the one now in nativeAd, for example
                // when loadFacebookNativeAd ran twice and the first request finishes after the
                // second began.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");
                // Render the native ad
                renderFacebookAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Called when the ad is clicked
                Log.d("FBAudienceNetwork", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Called when a logging impression is registered
                Log.d("FBAudienceNetwork", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

    /**
     * Chooses the network from adType, treating an empty value as Facebook; any other value, or
     * ads being disabled, only hides the loader, so no ad appears.
     */
    public void loadNativeAd()
    {
        // Shown before the enabled check, so every branch below has a matching hide, either here
        // or in a load callback.
        loader.show();
        //check if ads are enabled
        if(SplashActivity.adsEnabled){
            // Check the ad configuration for the desired ad network
            if (SplashActivity.adConfig.getAdType().equals("") || SplashActivity.adConfig.getAdType().equals("facebook")) {
                // Load Facebook ad
                loadFacebookNativeAd();
            }
            else if (SplashActivity.adConfig.getAdType().equals("admob")) {
                // Load Admob ad
                loadAdmobNativeAd();
            }
            else {
                // No native ad for any other network
                loader.hide();
            }
        }
        else {
            loader.hide();
        }
    }
}
