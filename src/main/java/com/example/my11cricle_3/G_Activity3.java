/*
 * Routes a text tap and the back button through a shared interstitial counter on the way to the
 * next screen, and opens the getQureka link from two images. onCreate builds the helpers, binds
 * the views and, only with a connection, requests native and banner ads. The infoText tap shows
 * the loading dialog and runs showAdThenOpen(0) after 2000 ms, reaching G_Activity6 with position
 * 3. Back runs showAdThenOpen(1), reaching GuideActivity. The counter and ad objects are static
 * fields in SplashActivity and InterstitialAdManager, so this screen shares its ad interval with
 * the others.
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
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.mycricket11.newtodaysport.matchscoreguide.R;

public class G_Activity3 extends AppCompatActivity {
    /**
     * Both images open only the getQureka link.
     */
    ImageView playGameImage, playWinImage;
    TextView infoText;
    /**
     * Each caller shows it before showAdThenOpen. Every branch dismisses it except the poll that
     * retries after one second.
     */
    LoadingHelper loadingHelper;
    InternetChecker networkChecker;
    /**
     * Used only in onCreate, and only when a connection is reported.
     */
    NativeAdManager adLoader;
    // An interstitial is shown only when the counter reaches the configured interval
    private void showAdThenOpen(int position) {
        if (SplashActivity.adsEnabled){
            // Example with getCounter() of 4 and adCounter at 2: two calls step adCounter to 3 and
            // then 4. The next call matches, shows an ad if one is ready, and resets adCounter to
            // 1.
            if (SplashActivity.adConfig.getCounter()==SplashActivity.adCounter) {
                // adNetwork chooses the interstitial source here, while the banner goes by
                // getAdType.
                if (SplashActivity.adNetwork.equals("facebook")) {
                    // The Facebook SDK's isAdLoaded decides readiness, and the shared
                    // interstitialAd must already be set.
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()) {
                        loadingHelper.dismiss();
                        // The interval starts over only once an ad is about to be shown.
                        SplashActivity.adCounter=1;
                        // The next screen is launched before show(), and the getQureka link is
                        // skipped on this path.
                        if (position == 0) {
                            Intent intent = new Intent(G_Activity3.this, G_Activity6.class);
                            intent.putExtra("position", 3);
                            startActivity(intent);
                        } else
                        {
                            if(position==1){
                                Intent intent = new Intent(G_Activity3.this, GuideActivity.class);

                                startActivity(intent);
                            }
                        }

                        InterstitialAdManager.interstitialAd.show();
                    }
                    else
                    if (InterstitialAdManager.isAdLoaded) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showAdThenOpen(position);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    } else {
                        // No ad to wait for. adCounter keeps its value, so the next call also
                        // tries for an ad.
                        loadingHelper.dismiss();
                        openScreenThenLink(position);
                    }
                }
                else
                if(SplashActivity.adNetwork.equals("admob")) {
                    // For admob, readiness is a non-null admobInterstitialAd.
                    if (InterstitialAdManager.admobInterstitialAd!=null) {
                        loadingHelper.dismiss();
                        SplashActivity.adCounter=1;
                        if (position == 0) {
                            Intent intent = new Intent(G_Activity3.this, G_Activity6.class);
                            intent.putExtra("position",3);
                            startActivity(intent);
                        } else
                        {
                            if(position==1){
                                Intent intent = new Intent(G_Activity3.this, GuideActivity.class);

                                startActivity(intent);
                            }
                        }

                        // The admob ad shows from this activity after the screen intent above has
                        // been sent.
                        InterstitialAdManager.admobInterstitialAd.show(G_Activity3.this);
                    }
                    else
                    if (InterstitialAdManager.isAdLoaded) {
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                showAdThenOpen(position);
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    } else {
                        // The counter is left as it is here too, so the next call retries.
                        loadingHelper.dismiss();
                        openScreenThenLink(position);
                    }
                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    loadingHelper.dismiss();
                    // adCounter stays equal to the interval, so later calls keep reaching this
                    // branch for the same adNetwork.
                    openScreenThenLink(position);
                }
            } else {
                // The interval is not reached yet, so the call is counted and the screen opens
                // without an ad.
                SplashActivity.adCounter += 1;
                loadingHelper.dismiss();
                openScreenThenLink(position);
            }
        } else {
            // With ads off, the screen opens on its own, with no getQureka tab.
            loadingHelper.dismiss();
            if (position == 0) {
                Intent intent = new Intent(G_Activity3.this, G_Activity6.class);
                intent.putExtra("position", 3);
                startActivity(intent);
            } else
            {
                if(position==1){
                    Intent intent = new Intent(G_Activity3.this, GuideActivity.class);

                    startActivity(intent);
                }
            }
        }

    }

    // Opens the next screen, then the configured link in Chrome if one is set
    private void openScreenThenLink(int position) {
        // Position 0 opens G_Activity6 with extra "position" 3, and 1 opens GuideActivity. Other
        // values open no screen, but the link check below still runs.
        if (position == 0) {
            Intent intent = new Intent(G_Activity3.this, G_Activity6.class);
            intent.putExtra("position", 3);
            startActivity(intent);
        }
        else
        {
            if(position==1){
                Intent intent = new Intent(G_Activity3.this, GuideActivity.class);

                startActivity(intent);
            }
        }

        // Skipped when getQureka is empty. Otherwise the tab intent follows the screen intent.
        if (!SplashActivity.adConfig.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(G_Activity3.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the tab to Chrome when it is installed.
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(G_Activity3.this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }
    /**
     * getAdType picks the banner: empty or "facebook" gives Facebook, "admob" gives admob, and any
     * other value gives none. It goes into the RelativeLayout with id banner in activity_g_3.
     */
    private void loadBannerAd() {
        if (SplashActivity.adsEnabled){
            if (SplashActivity.adConfig.getAdType().equals("facebook")||SplashActivity.adConfig.getAdType().equals("")) {
                AdView adView = new AdView(G_Activity3.this, SplashActivity.adConfig.getFbBanner(), AdSize.BANNER_HEIGHT_50);
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner);
                adContainer.addView(adView);
                adView.loadAd();
            } else
            if (SplashActivity.adConfig.getAdType().equals("admob")) {
                // The admob view gets its size and unit id before loadAd, with a default request.
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(G_Activity3.this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(SplashActivity.adConfig.getBannerKey());
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner);
                adContainer.addView(adView);

                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * Back opens GuideActivity through the ad routine rather than closing this screen.
     */
    @Override
    public void onBackPressed() {
        loadingHelper.show();
        showAdThenOpen(1);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_3);
        playWinImage = findViewById(R.id.play_win);
        playGameImage = findViewById(R.id.play_game);
        // Both helpers are built before any listener is set, since the ad routine dismisses
        // loadingHelper on most paths.
        loadingHelper = new LoadingHelper(G_Activity3.this);
        networkChecker = new InternetChecker(this);
        adLoader = new NativeAdManager(this);
        infoText = findViewById(R.id.txt1);
        // Without a connection, neither the native ad nor the banner is requested.
        if (networkChecker.checkInternet()) {
            adLoader.loadNativeAd();
            loadBannerAd();
        }
            // The dialog shows right away, and the routine toward G_Activity6 starts 2000 ms
            // later.
            infoText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadingHelper.show();
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    showAdThenOpen(0);
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    });
        playWinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns when adConfig is null or the link is empty. Otherwise it opens the link
                // in a custom tab with a share item and a purple_500 toolbar, in Chrome if it is
                // installed.
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity3.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity3.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });
        playGameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same guard and link as the playWinImage handler. It opens at once, without the
                // ad routine.
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity3.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity3.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });
    }
}
