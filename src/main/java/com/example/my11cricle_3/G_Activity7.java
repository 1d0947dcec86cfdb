/*
 * Shows a screen with two image buttons and a text label. Each image opens the configured
 * getQureka() URL in a Custom Tab. The label and the back button move on to G_Activity6 or
 * GuideActivity. onCreate creates the loading helper, network checker and native ad manager, and
 * loads native and banner ads only when a connection is found. Navigation goes through
 * openNextScreen, which reads and updates the adCounter shared in SplashActivity to decide whether
 * an interstitial comes first. When no ad is shown, openNextScreen falls back to
 * openScreenThenLink, which starts the screen and then opens the promo URL.
 */
package com.example.my11cricle_3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.example.my11cricle_3.ads.NativeAdManager;
import com.example.my11cricle_3.ads.InternetChecker;
import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mycricket11.newtodaysport.matchscoreguide.R;

public class G_Activity7 extends AppCompatActivity {

    ImageView playWinImage;
    ImageView playGameImage;

    TextView txtLabel;

    NativeAdManager nativeAdManager;
    /**
     * Created in onCreate. openNextScreen hides this overlay on every path except the one-second
     * retry, so the overlay shown by a caller is always cleared once navigation happens.
     */
    LoadingHelper adController;
    InternetChecker networkChecker;



    /**
     * Adds one banner to the R.id.banner RelativeLayout, choosing the network from
     * adConfig.getAdType(). "facebook" or an empty string gives a 50dp Facebook banner, "admob"
     * gives an AdMob BANNER, and any other value adds nothing. The method assumes adConfig is set
     * whenever adsEnabled is true.
     */
    private void loadBannerAd(){
        if (SplashActivity.adsEnabled){
            // The type here comes from the fetched config, while openNextScreen picks the
            // interstitial from the separate SplashActivity.adNetwork string.
            if (SplashActivity.adConfig.getAdType().equals("facebook") ||
                    SplashActivity.adConfig.getAdType().equals("")){
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this , SplashActivity.adConfig.getFbBanner(), AdSize.BANNER_HEIGHT_50 );
                RelativeLayout adContainer1 = (RelativeLayout)findViewById(R.id.banner);
                adContainer1.addView(adView);
                adView.loadAd();
            }else if (SplashActivity.adConfig.getAdType().equals("admob")){
                // The AdMob view gets its size and unit id before loadAd is called.
                AdView adView = new AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(SplashActivity.adConfig.getBannerKey());
                RelativeLayout adContainer2 = (RelativeLayout) findViewById(R.id.banner);
                adContainer2.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }




    // Shows the interstitial when the configured counter is reached, otherwise opens the screen and the promo link.

    private void openNextScreen(int position){
        // position 0 leads to G_Activity6 with a "position" extra of 6, and position 1 leads to
        // GuideActivity; any other value starts no screen.
        if (SplashActivity.adsEnabled){
            // adCounter counts navigations since the last interstitial. With getCounter() of 3 and
            // adCounter at 1, the first two calls miss and raise it to 2 and then 3, and the third
            // call matches and tries the ad. A counter below 1 never matches, because adCounter
            // starts at 1 and is only raised or reset to 1.
            if (SplashActivity.adConfig.getCounter() == SplashActivity.adCounter){
                if (SplashActivity.adNetwork.equals("facebook")){
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()){
                        adController.hideLoading();
                        // The count restarts only once an ad is actually shown. If no ad is ready,
                        // adCounter stays equal to the counter, so the next navigation tries
                        // again.
                        SplashActivity.adCounter = 1;
                        if (position == 0){
                            Intent intent = new Intent(G_Activity7.this, G_Activity6.class);
                            intent.putExtra("position", 6);
                            startActivity(intent);
                        }else if(position == 1){
                            Intent intent = new Intent(G_Activity7.this, GuideActivity.class);
                            startActivity(intent);
                        }
                        // The next screen is started before show(), so the interstitial opens
                        // above it and closing the ad lands on that screen.
                        InterstitialAdManager.interstitialAd.show();
                    }else if(InterstitialAdManager.isAdLoaded){
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                openNextScreen(position);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }else{
                        // With no ad and no pending load, the screen opens without an ad, followed
                        // by the promo URL if one is configured.
                        adController.hideLoading();
                        openScreenThenLink(position);
                    }
                } else if (SplashActivity.adNetwork.equals("admob")) {

                    // For AdMob, a non-null admobInterstitialAd means a ready ad. The
                    // wait-and-retry and fallback branches mirror the Facebook case.
                    if (InterstitialAdManager.admobInterstitialAd != null){
                        adController.hideLoading();
                        SplashActivity.adCounter = 1;
                        if (position == 0){
                            Intent intent = new Intent(G_Activity7.this, G_Activity6.class);
                            intent.putExtra("position", 6);
                            startActivity(intent);
                        }else if(position == 1){
                            Intent intent = new Intent(G_Activity7.this, GuideActivity.class);
                            startActivity(intent);
                        }
                        InterstitialAdManager.admobInterstitialAd.show(this);
                    } else if (InterstitialAdManager.isAdLoaded) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                openNextScreen(position);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    } else {
                        adController.hideLoading();
                        openScreenThenLink(position);
                    }


                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    adController.hideLoading();
                    openScreenThenLink(position);
                }
            }else {
                // When the counter is not yet reached, this navigation is counted and the screen
                // opens without an ad; the promo URL still opens after it.
                SplashActivity.adCounter +=1;
                adController.hideLoading();
                openScreenThenLink(position);
            }
        }else{
            // With ads off, no promo URL opens and adConfig is never read, so this branch works
            // even when no config was fetched.
            adController.hideLoading();
            if (position == 0){
                Intent in2 = new Intent(G_Activity7.this, G_Activity6.class);
                in2.putExtra("position", 6);
                startActivity(in2);
            }else if(position == 1){
                Intent intent = new Intent(G_Activity7.this, GuideActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Starts the screen chosen by position, using the same mapping as openNextScreen. If
     * getQureka() is non-empty, it then opens that URL in a Custom Tab; because the tab launches
     * second, it ends up above the new screen.
     */
    private void openScreenThenLink(int position){
        if (position == 0){
            Intent in2 = new Intent(G_Activity7.this, G_Activity6.class);
            in2.putExtra("position", 6);
            startActivity(in2);
        }else if(position == 1){
            Intent intent = new Intent(G_Activity7.this, GuideActivity.class);
            startActivity(intent);
        }

        if (!SplashActivity.adConfig.getQureka().equals("")){
            CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
            // The tab gets the default share menu item and a purple_500 toolbar, matching the
            // image click handlers.
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(G_Activity7.this , R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the tab to Chrome when it is installed; the intent is used through customTabsIntent.
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }



    @Override
    public void onBackPressed() {
        // Back does not simply close this screen. It shows the overlay and routes through
        // openNextScreen(1), so leaving goes to GuideActivity, possibly behind an interstitial.
        adController.showLoading();
        openNextScreen(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_7);
        playWinImage = (ImageView) findViewById(R.id.play_win);
        playGameImage = (ImageView) findViewById(R.id.play_game);

        txtLabel = (TextView) findViewById(R.id.txt1);

        // These helpers must exist before any listener fires, because openNextScreen relies on
        // adController.
        adController = new LoadingHelper(this);
        networkChecker = new InternetChecker(this);
        nativeAdManager = new NativeAdManager(this);


        // Without a connection, no ads are requested and the banner container stays empty.
        if (networkChecker.checkInternet()){
            nativeAdManager.loadNativeAd();
            loadBannerAd();
        }




        // Both images return early when no config was fetched or the promo URL is empty. Otherwise
        // they open the URL in a Custom Tab, with no interstitial and no change to the counter.
        playWinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity7.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity7.this, Uri.parse(SplashActivity.adConfig.getQureka()));

            }
        });


        playGameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity7.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity7.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });



        txtLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The overlay appears at once and openNextScreen(0) runs 2000 ms later. Each tap
                // posts its own delayed call.
                adController.showLoading();
                Handler handler = new Handler();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        openNextScreen(0);
                    }
                };
                handler.postDelayed(runnable, 2000);

            }
        });

    }
}
