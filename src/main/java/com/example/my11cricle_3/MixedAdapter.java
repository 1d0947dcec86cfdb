/*
 * Feeds a RecyclerView list that mixes tip strings with Facebook and Google native ads, rendering
 * each element with a layout picked from its runtime type. getItemViewType classifies an element,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills it. Ad
 * holders register their views with the ad SDKs, while text rows only show their string. Taps on a
 * text row are passed, with the adapter position, to an optional MixedItemClickListener; the
 * adapter itself starts no screens and shows no ads on tap.
 */
package com.example.my11cricle_3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import java.util.ArrayList;
import java.util.List;

public class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LoadingHelper loadingHelper;
    Context context;
    /**
     * Display-order list; non-ad elements must be Strings because onBindViewHolder casts type-0
     * items to String.
     */
    ArrayList<Object> items;
    int adFrequency;
    private LayoutInflater inflater;
    private MixedItemClickListener listener;



    // data is passed into the constructor
    MixedAdapter(Context context, ArrayList<Object> items, int adFrequency) {
        this.context = context;
        // Used only for text rows; ad rows are inflated with the parent's context.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.adFrequency = adFrequency;
    }

    /**
     * Fills the registered asset views of a Google NativeAdView and attaches the ad last. Missing
     * optional assets (icon, price, store, star rating, advertiser) become INVISIBLE, keeping
     * their space. Present ones are made VISIBLE again, which a recycled row needs after showing
     * an ad that lacked them.
     */
    private void populateUnifiedAd(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        com.google.android.gms.ads.nativead.NativeAd.Image icon = unifiedNativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // An exception while reading or setting the icon drawable is swallowed, and the icon
            // view keeps its earlier visibility.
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

        // Done after the views are filled so the SDK attaches this ad to views that already show
        // its assets.
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for any Facebook Ad, 2 for a Google native ad and 0 otherwise. A Facebook Ad
        // that is not a NativeAd still gets type 1 and then fails the NativeAd cast in
        // onBindViewHolder.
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
            MixedAdapter.MixedFacebookAdViewHolder adViewHolder = (MixedAdapter.MixedFacebookAdViewHolder) holder;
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

            // The whole row is the registered ad view; only the call-to-action button and the
            // media view respond to clicks.
            nativeAd.registerViewForInteraction(adViewHolder.itemView, adMedia, adIcon, clickableViews);
        } else if (viewType == 2) {
            populateUnifiedAd((com.google.android.gms.ads.nativead.NativeAd) items.get(position), ((MixedUnifiedAdViewHolder) holder).getAdView());
        } else {
            String mixedTips= (String) items.get(position);
            MixedAdapter.MixedTextViewHolder textViewHolder = (MixedAdapter.MixedTextViewHolder) holder;
            // Text rows get no click handler here; taps reach the root listener installed in
            // MixedTextViewHolder.
            textViewHolder.textView.setText(mixedTips);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            // Inflate the Facebook Native Ad Layout here
            View view = inflater.inflate(R.layout.native_ad_layout, parent, false);
            return new MixedAdapter.MixedFacebookAdViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.ad_unified, parent, false);

            return new MixedAdapter.MixedUnifiedAdViewHolder(view);
        } else {
            // Inflate the normal Layout here
            View itemView = this.inflater.inflate(R.layout.relayout, parent, false);
            return new MixedAdapter.MixedTextViewHolder(itemView);
        }
    }

    /* ViewHolder for Facebook Native Ad object */
    private static class MixedFacebookAdViewHolder extends RecyclerView.ViewHolder {
        MediaView adIcon;
        TextView adTitle;
        TextView adBody;
        Button callToAction;
        MediaView adMedia;
        TextView sponsoredLabel;
        /**
         * Refers to the same view as the inherited itemView and is passed to
         * registerViewForInteraction when binding.
         */
        View itemView;

        MixedFacebookAdViewHolder(View itemView) {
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
     * The constructor casts the row to NativeAdView, so the ad_unified layout's root must be one.
     * Asset views are registered once per inflated row, so each rebind only fills them.
     */
    public class MixedUnifiedAdViewHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;

        MixedUnifiedAdViewHolder(View view) {
            super(view);
            // The row itself, inflated from ad_unified, is the NativeAdView that shows the ad.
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
    public class MixedTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        MixedTextViewHolder(View itemView) {
            super(itemView);
            // These view IDs are defined in R.layout.relayout and is inflated in onCreateViewHolder() method
            textView = itemView.findViewById(R.id.txt1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition yields RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout settles, so listeners should check it before indexing
            // items. Without a listener the tap is ignored.
            if (listener != null)
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface MixedItemClickListener {
        void onItemClick(View view, int position);
    }
}
