/*
 * Drives a RecyclerView list that mixes FAQ question strings with Facebook and Google native ads,
 * and turns a tap on a question into an optional interstitial ad plus the matching detail screen.
 * getItemViewType sorts each element by its runtime type, onCreateViewHolder inflates a layout and
 * holder for that type, and onBindViewHolder fills it. A question tap shows the loading overlay
 * and calls showAdThenOpen. That method reads and updates the ad counter, network choice and
 * loaded ads held in static fields of SplashActivity and InterstitialAdManager, then starts an
 * activity whose class is chosen by exact text match.
 */
package com.example.my11cricle_3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate question rows and to start activities. On the AdMob path it is also cast to
     * Activity to show the interstitial, so the adapter must be built with an Activity context
     * when AdMob is selected.
     */
    Context context;
    /**
     * Display-order list of question Strings, Facebook NativeAd objects and Google NativeAd
     * objects. onBindViewHolder casts every non-ad element to String.
     */
    ArrayList<Object> items;

    /**
     * Replaced with a new instance on every bind. Tap handling reads this field when it fires, so
     * showLoading and dismissLoading act on whichever instance the latest bind created.
     */
    LoadingHelper loadingHelper;
    private LayoutInflater inflater;
    private FaqItemClickListener listener;



    // data is passed into the constructor
    FaqAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        // Bound to the constructor context and used only for question rows; ad rows are inflated
        // with the parent's context.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows an ad every getCounter() taps, counted in SplashActivity.adCounter, then opens the
     * screen for the tapped question. The string match must equal the list text exactly; unmatched
     * text opens nothing. The counter is reset to 1 after an ad, so with an interval of 3 an ad
     * shows on every third tap.
     */
    private void showAdThenOpen(int position){
        if (SplashActivity.adsEnabled) {
            if (SplashActivity.adConfig.getCounter()==SplashActivity.adCounter) {

                // if the calculation of ad display and current count is same then we have to check which ad network is selected to show ad
                if (SplashActivity.adNetwork.equals("facebook")) {
                    // if fb ad network is selected
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()) {
                        // if fb interstitial ad is loaded

                        loadingHelper.dismissLoading();
                        // The target screen is started first and the interstitial shown
                        // afterwards, in the same call. openActivity is not used on this path, so
                        // no custom tab opens after an ad.
                        SplashActivity.adCounter = 1;

                        // A question matching none of these texts starts no screen, but the ad is
                        // still shown and the counter still reset.
                        if (items.get(position).equals("Can you join multiple contests?"))
                            context.startActivity(new Intent(context, G_Activity1.class));
                        else if (items.get(position).equals("Withdraw Cash"))
                            context.startActivity(new Intent(context, G_Activity2.class));
                        else if (items.get(position).equals("What are the rules to create a playing 11?"))
                            context.startActivity(new Intent(context, G_Activity3.class));
                        else if (items.get(position).equals("How to play Fantasy Sports on My11Circle?"))
                            context.startActivity(new Intent(context, G_Activity4.class));
                        else if (items.get(position).equals("Monitor your players"))
                            context.startActivity(new Intent(context, G_Activity5.class));
                        else if (items.get(position).equals("What Exactly Is T20 League?"))
                            context.startActivity(new Intent(context, G_Activity7.class));

                        InterstitialAdManager.interstitialAd.show();
                        return;

                       } else if (InterstitialAdManager.isAdLoaded) {

                        // The Facebook ad is not ready but the shared loaded flag is set, so the
                        // whole method is retried after one second with the loading overlay still
                        // showing. The Handler uses the calling thread's looper, which is the main
                        // thread for a tap. The retry repeats each second while this state holds.
                        final Handler handler = new Handler();
                        final Runnable runnable = new Runnable() {
                            public void run() {
                                showAdThenOpen(position);
                            }
                        };
                        handler.postDelayed(runnable, 1000L);
                        return;

                    }
                } else if (SplashActivity.adNetwork.equals("admob")) {
                    // if ad mob is selected as ad network
                    if (InterstitialAdManager.admobInterstitialAd != null) {
                        // if ad is loaded, ad is not null

                        loadingHelper.dismissLoading();
                        SplashActivity.adCounter = 1;

                        if (items.get(position).equals("Can you join multiple contests?"))
                            context.startActivity(new Intent(context, G_Activity1.class));
                        else if (items.get(position).equals("Withdraw Cash"))
                            context.startActivity(new Intent(context, G_Activity2.class));
                        else if (items.get(position).equals("What are the rules to create a playing 11?"))
                            context.startActivity(new Intent(context, G_Activity3.class));
                        else if (items.get(position).equals("How to play Fantasy Sports on My11Circle?"))
                            context.startActivity(new Intent(context, G_Activity4.class));
                        else if (items.get(position).equals("Monitor your players"))
                            context.startActivity(new Intent(context, G_Activity5.class));
                        else if (items.get(position).equals("What Exactly Is T20 League?"))
                            context.startActivity(new Intent(context, G_Activity7.class));

                        // show() needs an Activity, so context must be one here; otherwise the
                        // cast throws after the screen has already been started.
                        InterstitialAdManager.admobInterstitialAd.show((Activity) context);
                        return;

                    } else if (InterstitialAdManager.isAdLoaded) {

                        final Handler handler = new Handler();
                        final Runnable runnable = new Runnable() {
                            public void run() {
                                showAdThenOpen(position);
                            }
                        };
                        handler.postDelayed(runnable, 1000L);
                        return;

                    }
                } else {
                    // if no ad network is selected, the screen opens below without an ad
                }

            } else {
                // Only taps that open without an ad advance the counter.
                SplashActivity.adCounter++;
            }

            // Reached in three cases: no ad was due, the network name is neither "facebook" nor
            // "admob", or no ad is loaded and the retry flag is clear. In the last two cases the
            // counter is left equal to the interval, so the next tap tries for an ad again.
            loadingHelper.dismissLoading();
            openActivity(position);

        } else {
            // Ads are off, so the counter is not touched and the screen is opened inline. The
            // custom tab that openActivity adds does not open on this path.
            loadingHelper.dismissLoading();
            if (items.get(position).equals("Can you join multiple contests?"))
                context.startActivity(new Intent(context, G_Activity1.class));
            else if (items.get(position).equals("Withdraw Cash"))
                context.startActivity(new Intent(context, G_Activity2.class));
            else if (items.get(position).equals("What are the rules to create a playing 11?"))
                context.startActivity(new Intent(context, G_Activity3.class));
            else if (items.get(position).equals("How to play Fantasy Sports on My11Circle?"))
                context.startActivity(new Intent(context, G_Activity4.class));
            else if (items.get(position).equals("Monitor your players"))
                context.startActivity(new Intent(context, G_Activity5.class));
            else if (items.get(position).equals("What Exactly Is T20 League?"))
                context.startActivity(new Intent(context, G_Activity7.class));
        }
    }

    /**
     * Starts the screen matching the tapped text, or none if no text matches. Then, if
     * SplashActivity.adConfig.getQureka() returns a non-empty string, it launches that string as a
     * URL in a custom tab, started after the screen. Called only from the no-ad path of
     * showAdThenOpen.
     */
    private void openActivity(int position){

        if (items.get(position).equals("Can you join multiple contests?"))
            context.startActivity(new Intent(context, G_Activity1.class));
        else if (items.get(position).equals("Withdraw Cash"))
            context.startActivity(new Intent(context, G_Activity2.class));
        else if (items.get(position).equals("What are the rules to create a playing 11?"))
            context.startActivity(new Intent(context, G_Activity3.class));
        else if (items.get(position).equals("How to play Fantasy Sports on My11Circle?"))
            context.startActivity(new Intent(context, G_Activity4.class));
        else if (items.get(position).equals("Monitor your players"))
            context.startActivity(new Intent(context, G_Activity5.class));
        else if (items.get(position).equals("What Exactly Is T20 League?"))
            context.startActivity(new Intent(context, G_Activity7.class));

        // also open the configured link in a Chrome custom tab
        if (!SplashActivity.adConfig.getQureka().equals("")) {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Limits the intent to Chrome when it is installed; otherwise the default browser opens it.
            if (context.getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            // Uri.parse does not validate, so the configured string reaches the browser exactly as
            // given.
            customTabsIntent.launchUrl(context, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }

    /**
     * Copies a Google native ad's assets into the views registered on the holder's NativeAdView.
     * Headline, body and call-to-action are set unconditionally. Icon, price, store, rating and
     * advertiser are made INVISIBLE, which keeps their layout space, when the ad lacks them. They
     * are made VISIBLE again when present, because a recycled row may have hidden them for an
     * earlier ad.
     */
    private void populateUnifiedAd(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        com.google.android.gms.ads.nativead.NativeAd.Image icon = unifiedNativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // If reading or setting the drawable throws, the error is swallowed and the icon keeps
            // the visibility left by the previous ad bound to this row.
            try {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.getCause();
            }
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last so the SDK attaches this ad to views that already show its assets.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is any Facebook Ad, type 2 a Google native ad, type 0 everything else.
        // onBindViewHolder casts type 1 to Facebook NativeAd and type 0 to String, so an element
        // of another class fails there with a ClassCastException.
        Object item = items.get(position);
        if (item instanceof Ad)
            return 1;
        if (item instanceof com.google.android.gms.ads.nativead.NativeAd)
            return 2;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        loadingHelper = new LoadingHelper(context);

        if (viewType == 1) {
            FaqAdapter.FaqFacebookAdViewHolder adViewHolder = (FaqAdapter.FaqFacebookAdViewHolder) holder;
            NativeAd nativeAd = (NativeAd) items.get(position);

            MediaView adIcon = adViewHolder.adIcon;
            TextView adTitle = adViewHolder.adTitle;
            TextView adBody = adViewHolder.adBody;
            Button adCallToAction = adViewHolder.callToAction;
            MediaView adMedia = adViewHolder.adMedia;
            TextView sponsoredLabel = adViewHolder.sponsoredLabel;

            adTitle.setText(nativeAd.getAdvertiserName());
            adBody.setText(nativeAd.getAdBodyText());
            adCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adCallToAction);
            clickableViews.add(adMedia);

            // The whole row is the registered ad view, adMedia shows the main media and adIcon the
            // icon. Only the call-to-action button and the media view respond to clicks.
            nativeAd.registerViewForInteraction(adViewHolder.itemView, adMedia, adIcon, clickableViews);
        } else if (viewType == 2) {
            populateUnifiedAd((com.google.android.gms.ads.nativead.NativeAd) items.get(position), ((FaqAdapter.FaqUnifiedAdViewHolder) holder).getAdView());
        } else {
            String faqTips= (String) items.get(position);
            FaqAdapter.FaqTextViewHolder textViewHolder = (FaqAdapter.FaqTextViewHolder) holder;
                textViewHolder.textView.setText(faqTips);
            // Set on the TextView at every bind and captures this bind's position. A child view
            // with its own click listener consumes the tap, so taps on the text run showAdThenOpen
            // rather than the holder's root listener.
            textViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // showAdThenOpen dismisses this overlay on every path except the one-second
                    // retry, which leaves it up until a later attempt.
                    loadingHelper.showLoading();
                    showAdThenOpen(position);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            // Inflate the Facebook Native Ad Layout here
            View view = inflater.inflate(R.layout.native_ad_layout, parent, false);
            return new FaqAdapter.FaqFacebookAdViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.ad_unified, parent, false);

            return new FaqAdapter.FaqUnifiedAdViewHolder(view);
        } else {
            // Inflate the normal Layout here
            View itemView = this.inflater.inflate(R.layout.relayout1, parent, false);
            return new FaqAdapter.FaqTextViewHolder(itemView);
        }
    }

    /* ViewHolder for Facebook Native Ad object */
    private static class FaqFacebookAdViewHolder extends RecyclerView.ViewHolder {
        MediaView adIcon;
        TextView adTitle;
        TextView adBody;
        Button callToAction;
        MediaView adMedia;
        TextView sponsoredLabel;
        /**
         * Refers to the same view as the inherited itemView; onBindViewHolder passes it to
         * registerViewForInteraction.
         */
        View itemView;

        FaqFacebookAdViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            /*
              These view IDs are defined in R.layout.native_ad_layout(my custom layout)
              which should be inflated in onCreateViewHolder() method
             */
            adIcon = itemView.findViewById(R.id.native_ad_icon);
            adTitle = itemView.findViewById(R.id.native_ad_title);
            adBody = itemView.findViewById(R.id.native_ad_body);
            callToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adMedia = itemView.findViewById(R.id.native_ad_media);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
        }
    }

    /**
     * Registers the layout's asset views with the NativeAdView once per inflated row.
     * populateUnifiedAd can then reach them through the NativeAdView getters on each rebind.
     */
    public class FaqUnifiedAdViewHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;

        FaqUnifiedAdViewHolder(View view) {
            super(view);
            // As in MixedAdapter: the row itself is the NativeAdView that shows the ad.
            adView = (NativeAdView) view;

            // Set the media view.
            adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) view.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(view.findViewById(R.id.ad_headline));
            adView.setBodyView(view.findViewById(R.id.ad_body));
            adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            adView.setIconView(view.findViewById(R.id.ad_app_icon));
            adView.setPriceView(view.findViewById(R.id.ad_price));
            adView.setStarRatingView(view.findViewById(R.id.ad_stars));
            adView.setStoreView(view.findViewById(R.id.ad_store));
            adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        }

        public NativeAdView getAdView() {
            return adView;
        }
    }

    // Text ViewHolder object
    public class FaqTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        FaqTextViewHolder(View itemView) {
            super(itemView);
            // These view IDs are defined in R.layout.relayout1 and is inflated in onCreateViewHolder() method
            textView = itemView.findViewById(R.id.txt1);
            // Only taps that miss textView reach onClick below; taps on the text go to the
            // listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or layout is pending, so a listener must check it before indexing items.
            // With no listener the tap does nothing.
            if (listener != null)
           listener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface FaqItemClickListener {
        void onItemClick(View view, int position);
    }
}
