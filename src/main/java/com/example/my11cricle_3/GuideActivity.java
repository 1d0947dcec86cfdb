/*
 * Shows a RecyclerView of FAQ questions through FaqAdapter. When ads are on and a connection
 * exists, it mixes native ads into the same list. onCreate starts a Facebook native ad load and
 * then fills faqItems with six question strings. On success the ad is inserted at every third
 * position; on a Facebook error an AdMob native load is tried instead. The loading overlay comes
 * from the static AppOpenManager.loadingHelper, and the back button goes through showAdThenMain,
 * which uses SplashActivity's shared adCounter to decide whether an interstitial comes before
 * MainActivity.
 */
package com.example.my11cricle_3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.example.my11cricle_3.ads.InternetChecker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    FaqAdapter adapter;
    /**
     * Holds question Strings and, after a load, native ad objects in the same list, so FaqAdapter
     * receives both types.
     */
    ArrayList<Object> faqItems = new ArrayList<>();

    InternetChecker networkChecker;





    /**
     * Uses the same counter logic as the other screens. When getCounter() equals adCounter, it
     * shows a ready interstitial over MainActivity and resets adCounter to 1. While isAdLoaded is
     * set but the ad is not ready, it polls every 1000 ms. Otherwise it opens MainActivity plus
     * the promo URL. It relies on AppOpenManager.loadingHelper being assigned; MainActivity
     * assigns it directly when ads are off.
     */
    private void showAdThenMain(){
        if (SplashActivity.adsEnabled){
            if (SplashActivity.adConfig.getCounter() == SplashActivity.adCounter){
                if (SplashActivity.adNetwork.equals("facebook")){
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()){
                        AppOpenManager.loadingHelper.hideLoading();
                        SplashActivity.adCounter = 1;
                        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        // MainActivity is started first, so the ad appears above it.
                        InterstitialAdManager.interstitialAd.show();
                    }else if (InterstitialAdManager.isAdLoaded){
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                showAdThenMain();
                            }
                        };
                        handler.postDelayed(runnable,1000);
                    }else {
                        AppOpenManager.loadingHelper.hideLoading();
                        openMainAndLink();
                    }
                }else if (SplashActivity.adNetwork.equals("admob")){
                    if (InterstitialAdManager.admobInterstitialAd != null){
                        AppOpenManager.loadingHelper.hideLoading();
                        SplashActivity.adCounter = 1;
                        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        InterstitialAdManager.admobInterstitialAd.show(this);
                    }else if (InterstitialAdManager.isAdLoaded){
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                showAdThenMain();
                            }
                        };
                        handler.postDelayed(runnable,1000);
                    }else {
                        AppOpenManager.loadingHelper.hideLoading();
                        openMainAndLink();
                    }
                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    AppOpenManager.loadingHelper.hideLoading();
                    openMainAndLink();
                }
            }else {
                // When the counter is not reached, the navigation is counted and no ad is shown,
                // but the promo URL still opens.
                SplashActivity.adCounter +=1;
                AppOpenManager.loadingHelper.hideLoading();
                openMainAndLink();
            }

        }else {
            // With ads off, only MainActivity starts, with no promo URL and no adConfig access.
            AppOpenManager.loadingHelper.hideLoading();
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Loads an AdMob native ad with the getNativeKey() unit id after the Facebook load fails. Both
     * its success and failure callbacks hide the overlay, so the overlay shown in onCreate is
     * cleared however the load ends.
     */
    private void loadNativeAdFallback() {
        AdLoader.Builder builder = new AdLoader.Builder(this.getApplicationContext(), SplashActivity.adConfig.getNativeKey());

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                AppOpenManager.loadingHelper.hideLoading();
                // With six questions q1 to q6, the growing list gets the ad at index 0 (size 7),
                // then at 3 (size 8), then at 6 (size 9). At i = 9 the loop ends, leaving ad, q1,
                // q2, ad, q3, q4, ad, q5, q6. The same ad instance fills every slot.
                for (int i = 0; i < faqItems.size(); i++) {
                    if (i % 3 == 0) {
                        faqItems.add(i, nativeAd);
                    }
                }
                adapter.notifyDataSetChanged();
                // Clears FLAG_NOT_TOUCHABLE from the window so it accepts touches.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        });

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();
        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure only the overlay is hidden, and the list keeps its questions without
                // ads.
                AppOpenManager.loadingHelper.hideLoading();
            }
        });

        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);



    }



    /**
     * Starts MainActivity. If getQureka() is non-empty, it then opens that URL in a Custom Tab,
     * pinned to Chrome when Chrome is installed; the tab sits above MainActivity.
     */
    private void openMainAndLink(){
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);

        if (!SplashActivity.adConfig.getQureka().equals("")){
            CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(GuideActivity.this , R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }







    /**
     * Requests a Facebook native ad with getFbNative(). On success the ad is inserted into the
     * list the same way as on the AdMob path, and any error hands over to loadNativeAdFallback.
     */
    private void loadFacebookNativeAd() {

        // Instantiate a NativeAd object.

        NativeAdBase nativeAd = new NativeAd(this,SplashActivity.adConfig.getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadNativeAdFallback();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                AppOpenManager.loadingHelper.hideLoading();
                // For six questions this inserts at indexes 0, 3 and 6, as traced in
                // loadNativeAdFallback.
                for (int i = 0; i < faqItems.size(); i++) {
                    if (i % 3 == 0) {
                        faqItems.add(i, ad);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }



    @Override
    public void onBackPressed() {
        // Back shows the overlay and goes to MainActivity through showAdThenMain instead of just
        // finishing this screen.
        AppOpenManager.loadingHelper.showLoading();
        showAdThenMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        recyclerView =(RecyclerView) findViewById(R.id.recyclerview);


        networkChecker = new InternetChecker(this);
        // The overlay and the native load start only when there is a connection and ads are on.
        // The load's listeners are what hide the overlay again.
        if (networkChecker.checkInternet()){
            if(SplashActivity.adsEnabled){
                AppOpenManager.loadingHelper.showLoading();
                loadFacebookNativeAd();
            }
        }


        // The load above runs asynchronously and its callbacks insert into faqItems, so the six
        // questions must be in place before the callbacks run.
        faqItems.clear();


        faqItems.add("Can you join multiple contests?");
        faqItems.add("Withdraw Cash");
        faqItems.add("What are the rules to create a playing 11?");
        faqItems.add("How to play Fantasy Sports on My11Circle?");
        faqItems.add("Monitor your players");
        faqItems.add("What Exactly Is T20 League?");

        // The adapter gets the same list instance, so later inserts show after adapter.notifyDataSetChanged().
        adapter =  new FaqAdapter(this, faqItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }
}
