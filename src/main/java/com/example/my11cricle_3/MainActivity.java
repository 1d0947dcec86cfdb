/*
 * Hosts the home screen: buttons that open the getQureka() URL, a fixed privacy page, a share
 * intent, and a start button that leads to GuideActivity. onCreate binds the views and creates the
 * loading helper, network checker and native ad manager. With ads on, it creates AppOpenManager
 * once per splash run; with ads off, it gives AppOpenManager a static LoadingHelper. It loads ads
 * only when there is a connection. The start button shows the overlay and calls showAdThenGuide
 * after two seconds, which uses SplashActivity's shared adCounter to decide whether an
 * interstitial comes first. Back calls showAdThenPop, which tries an interstitial before
 * popActivity on each press.
 */
package com.example.my11cricle_3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

public class MainActivity extends AppCompatActivity {

    ImageView gameImage ;
    ImageView startImage ;
    ImageView shareImage ;
    ImageView privacyImage;
    ImageView playGameImage ;
    ImageView playWinImage;

    /**
     * Like gameImage, playGameImage and playWinImage, this button opens the getQureka() URL when
     * clicked.
     */
    ImageView qurekaImage;



    InternetChecker networkChecker;


    NativeAdManager nativeAdManager;


    LoadingHelper adController;

    /**
     * Set only on the first MainActivity creation after the splash with ads on; later instances
     * leave it null.
     */
    AppOpenManager appOpenManager;





    ///////////////// BANNER  //////////////////////////


    private void loadBannerAd(){
        // Adds a banner to R.id.banner based on adConfig.getAdType(). "facebook" or "" gives a
        // 50dp Facebook banner, "admob" gives an AdMob BANNER, and any other value gives none.
        // Because it reads adConfig, it assumes a fetched config whenever adsEnabled is true.
        if (SplashActivity.adsEnabled){
            if (SplashActivity.adConfig.getAdType().equals("facebook") ||
                    SplashActivity.adConfig.getAdType().equals("")){
                // The Facebook view takes its placement id and height at construction and is added
                // to the container before loading.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this , SplashActivity.adConfig.getFbBanner(), AdSize.BANNER_HEIGHT_50 );
                RelativeLayout adContainer1 = (RelativeLayout)findViewById(R.id.banner);
                adContainer1.addView(adView);
                adView.loadAd();
            }else if (SplashActivity.adConfig.getAdType().equals("admob")){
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

    ///////////////// BANNER COD ENDS //////////////////////////



    // Shows the interstitial when the configured counter is reached, otherwise opens the guide and the promo link.

    private void showAdThenGuide(){
        // adCounter is static in SplashActivity, so navigations on every screen that uses it count
        // toward the same total. With getCounter() of 2, the first call finds adCounter at 1,
        // raises it to 2 and goes on without an ad. The second call matches, shows a ready
        // interstitial and resets adCounter to 1.
        if (SplashActivity.adsEnabled){
            if (SplashActivity.adConfig.getCounter() == SplashActivity.adCounter){
                if (SplashActivity.adNetwork.equals("facebook")){
                    // For a ready Facebook ad, GuideActivity starts first and the ad is shown over
                    // it.
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()){
                        adController.hideLoading();
                        SplashActivity.adCounter = 1;
                        Intent intent = new Intent(MainActivity.this, GuideActivity.class);
                        startActivity(intent);
                        InterstitialAdManager.interstitialAd.show();
                    }else if (InterstitialAdManager.isAdLoaded){
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                showAdThenGuide();
                            }
                        };
                        handler.postDelayed(runnable,1000);
                    }else {
                        // With no ad and nothing pending, adCounter keeps its matched value, so
                        // the next start tap tries again. GuideActivity and the promo URL open.
                        adController.hideLoading();
                        openGuideAndLink();
                    }
                }else if (SplashActivity.adNetwork.equals("admob")){
                    // On AdMob the interstitial is shown with show(this).
                    if (InterstitialAdManager.admobInterstitialAd != null){
                        adController.hideLoading();
                        SplashActivity.adCounter = 1;
                        Intent intent = new Intent(MainActivity.this, GuideActivity.class);
                        startActivity(intent);
                        InterstitialAdManager.admobInterstitialAd.show(this);
                    }else if (InterstitialAdManager.isAdLoaded){
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                showAdThenGuide();
                            }
                        };
                        handler.postDelayed(runnable,1000);
                    }else {
                        adController.hideLoading();
                        openGuideAndLink();
                    }
                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    adController.hideLoading();
                    openGuideAndLink();
                }
            }else {
                // Not yet due: this tap is counted, and GuideActivity plus the promo URL open
                // without an ad.
                SplashActivity.adCounter +=1;
                adController.hideLoading();
                openGuideAndLink();
            }

        }else {
            // With ads off, only GuideActivity opens, with no promo URL and no adConfig read.
            adController.hideLoading();
            Intent intent = new Intent(MainActivity.this, GuideActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Starts GuideActivity, then opens the getQureka() URL in a Custom Tab when it is non-empty.
     * Because the tab launches second, it ends up above GuideActivity.
     */
    private void openGuideAndLink(){
        Intent intent = new Intent(MainActivity.this, GuideActivity.class);
        startActivity(intent);

        if (!SplashActivity.adConfig.getQureka().equals("")){
            CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this , R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Chrome is pinned only when its launch intent exists; otherwise the system resolves
            // the intent.
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }



    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly. The overlay shows and showAdThenPop opens
        // popActivity.
        adController.showLoading();
        showAdThenPop();

    }



    /**
     * adsEnabled and the counter are not checked here. If adNetwork matches neither "facebook" nor
     * "admob", the overlay is hidden and popActivity opens.
     */
    private void showAdThenPop(){
        if (SplashActivity.adNetwork.equals("facebook")){
            if (InterstitialAdManager.interstitialAd.isAdLoaded()){
                adController.hideLoading();
                // Showing an ad here also resets the shared adCounter to 1, though this method
                // never raises it.
                SplashActivity.adCounter = 1;
                Intent intent = new Intent(MainActivity.this, popActivity.class);
                startActivity(intent);
                InterstitialAdManager.interstitialAd.show();
            }else if (InterstitialAdManager.isAdLoaded){
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        showAdThenPop();
                    }
                };
                handler.postDelayed(runnable,1000);
            }else {
                // With no ad available, popActivity opens directly, with no promo URL.
                adController.hideLoading();
                Intent intent = new Intent(MainActivity.this, popActivity.class);
                startActivity(intent);
            }
        }else if (SplashActivity.adNetwork.equals("admob")){
            if (InterstitialAdManager.admobInterstitialAd != null){
                adController.hideLoading();
                SplashActivity.adCounter = 1;
                Intent intent = new Intent(MainActivity.this, popActivity.class);
                startActivity(intent);
                InterstitialAdManager.admobInterstitialAd.show(this);
            }else if (InterstitialAdManager.isAdLoaded){
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        showAdThenPop();
                    }
                };
                handler.postDelayed(runnable,1000);
            }else {
                adController.hideLoading();
                Intent intent = new Intent(MainActivity.this, popActivity.class);
                startActivity(intent);
            }
        }else {
            // For an adNetwork that is neither value, including the empty string SplashActivity
            // starts with, popActivity opens without an ad.
            adController.hideLoading();
            Intent intent = new Intent(MainActivity.this, popActivity.class);
            startActivity(intent);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);




        gameImage =(ImageView) findViewById(R.id.game);
        startImage = (ImageView) findViewById(R.id.start);
        shareImage = (ImageView) findViewById(R.id.share);
        privacyImage = (ImageView) findViewById(R.id.privacy);
        playGameImage = (ImageView) findViewById(R.id.play_game);
        playWinImage = (ImageView) findViewById(R.id.play_win);
        qurekaImage = findViewById(R.id.qrk);
        networkChecker = new InternetChecker(this);
        adController = new LoadingHelper(this);
        nativeAdManager  = new NativeAdManager(this);

        // AppOpenManager is built once per splash run. SplashActivity.onCreate sets firstLaunch to
        // true and this code clears it, so returning to MainActivity later does not build another.
        if (SplashActivity.adsEnabled){
            if (SplashActivity.firstLaunch){
                SplashActivity.firstLaunch = false;
                appOpenManager = new AppOpenManager(this);
            }
        }else {
            // With ads off no AppOpenManager is made, but the list screens still use its overlay.
            AppOpenManager.loadingHelper = new LoadingHelper(this);
        }


        // Native and banner requests are made only when there is a connection. Without one, the
        // banner container stays empty and nothing here retries.
        if (networkChecker.checkInternet()){
            nativeAdManager.loadNativeAd();
            loadBannerAd();
        }


        // Returns early when no config was fetched or getQureka() is empty. Otherwise it opens
        // that URL in a Custom Tab, with no interstitial and no change to the counter.
        qurekaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });



        // Unlike the promo buttons, this one needs no config because its URL is fixed in code.
        privacyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse("https://docs.example/privacy-policy"));
            }
        });



        // Same promo handling as qurekaImage.
        gameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });



        /// START .....
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the overlay at once and calls showAdThenGuide 2000 ms later. Each tap
                // posts its own delayed call.
                adController.showLoading();
                Handler handler = new Handler();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                                showAdThenGuide();
                    }
                };
                handler.postDelayed(runnable, 2000);
            }
        });


        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a plain-text share message with ACTION_SEND, started directly rather than
                // through a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out my app at: https://play.google.com/store/apps/details?id=com.facebook.ads");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });



        // Same early return and Custom Tab as qurekaImage; playWinImage below repeats it.
        playGameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });


        playWinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder =  new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this , R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.adConfig.getQureka()));

            }
        });


    }
}
