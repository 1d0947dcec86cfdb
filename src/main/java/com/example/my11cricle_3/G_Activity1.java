/*
 * Routes a text tap and the back button through a shared interstitial counter before opening the
 * next screen, and opens the getQureka link from three images. onCreate binds the views and, only
 * when there is internet, loads a native ad and a banner. A tap on infoText shows the loading
 * dialog, waits 2000 ms and calls showAdThenOpen(0), which leads to G_Activity6 with position 1.
 * Back calls showAdThenOpen(1), which leads to GuideActivity. showAdThenOpen reads and changes
 * static state in SplashActivity and InterstitialAdManager, shared with other screens. It then
 * shows an interstitial, polls for one, or hands off to openScreenThenLink.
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

public class G_Activity1 extends AppCompatActivity {
/**
 * Each of the three images only opens the getQureka link; none of them runs the ad routine.
 */
ImageView playGameImage,playWinImage,qurekaImage;
TextView infoText;
/**
 * Created in onCreate. Callers show it before showAdThenOpen, and every branch dismisses it except
 * the one-second poll, which keeps it up.
 */
LoadingHelper loadingHelper;
InternetChecker networkChecker;
/**
 * Built on every create, but asked for a native ad only when checkInternet reports a connection.
 */
NativeAdManager adLoader;
    // An interstitial is shown only when the counter reaches the configured interval
    private void showAdThenOpen(int position) {

        if (SplashActivity.adsEnabled){
            // Example with getCounter() of 3 and adCounter at 1: the first call steps adCounter to
            // 2 and the second to 3, and both go straight on. The third call matches, shows an ad
            // if one is ready and resets adCounter to 1.
            if (SplashActivity.adConfig.getCounter()==SplashActivity.adCounter) {
                // adNetwork picks the interstitial source. The banner reads getAdType instead, so
                // the two can differ.
                if (SplashActivity.adNetwork.equals("facebook")) {
                    // Facebook readiness is the SDK's isAdLoaded on the shared interstitialAd, so
                    // that object must already exist.
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()) {
                        loadingHelper.dismiss();
                        // The interval restarts only when an ad is really about to show.
                        SplashActivity.adCounter=1;
                        // The next screen is started before show(), so it is already launched when
                        // the interstitial appears. The getQureka link is not opened on this path.
                        if (position == 0) {
                            Intent intent = new Intent(G_Activity1.this, G_Activity6.class);
                            intent.putExtra("position",1);
                            startActivity(intent);
                        }
                        else
                        {
                            if(position==1){
                                Intent intent = new Intent(G_Activity1.this, GuideActivity.class);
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
                        // Nothing to wait for, so the screen goes on without an ad. adCounter
                        // still equals the interval, so the next call tries for an ad again.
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
                            Intent intent = new Intent(G_Activity1.this, G_Activity6.class);
                            intent.putExtra("position",1);
                            startActivity(intent);
                        } else
                        {
                            if(position==1){
                                Intent intent = new Intent(G_Activity1.this, GuideActivity.class);

                                startActivity(intent);
                            }
                        }

                        // The admob interstitial needs an activity to show from; the screen intent
                        // just above was sent first.
                        InterstitialAdManager.admobInterstitialAd.show(G_Activity1.this);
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
                        loadingHelper.dismiss();
                        // As in the Facebook branch, adCounter is not reset when no ad comes.
                        openScreenThenLink(position);
                    }
                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    loadingHelper.dismiss();
                    // adCounter is not changed here, so each later call lands in this branch again
                    // while adNetwork stays the same.
                    openScreenThenLink(position);
                }
            } else {
                // The interval is not reached, so this call is only counted and the screen opens
                // with no ad.
                SplashActivity.adCounter += 1;
                loadingHelper.dismiss();
                openScreenThenLink(position);
            }
        } else {
            // With ads off, the next screen opens directly, without the getQureka link that
            // openScreenThenLink adds.
            loadingHelper.dismiss();
            if (position == 0) {
                Intent intent = new Intent(G_Activity1.this, G_Activity6.class);
                intent.putExtra("position",1);
                startActivity(intent);
            } else if(position==1) {
                Intent intent = new Intent(G_Activity1.this, GuideActivity.class);

                startActivity(intent);
            }
        }
    }
    // Opens the next screen, then the configured link in Chrome if one is set
    private void openScreenThenLink(int position) {
        // Position 0 opens G_Activity6 with extra "position" set to 1, and 1 opens GuideActivity.
        // Any other value starts no screen, but the link below still opens.
        if (position == 0) {
            Intent intent = new Intent(G_Activity1.this, G_Activity6.class);
            intent.putExtra("position",1);
            startActivity(intent);
        }
        else {
            if(position==1) {
                Intent intent = new Intent(G_Activity1.this, GuideActivity.class);
                startActivity(intent);
            }
        }
        // An empty getQureka string skips the tab. Otherwise the tab intent is sent after the
        // screen intent, in that order.
        if (!SplashActivity.adConfig.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(G_Activity1.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the tab to Chrome when it is installed.
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(G_Activity1.this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }
/**
 * Facebook is the default, since an empty getAdType also picks it; any other type adds no banner.
 * Both banners go into the RelativeLayout with id banner, which activity_g_1 must contain.
 */
private void loadBannerAd() {
if (SplashActivity.adsEnabled){
if(SplashActivity.adConfig.getAdType().equals("facebook")||SplashActivity.adConfig.getAdType().equals("")) {
AdView adView = new AdView(G_Activity1.this, SplashActivity.adConfig.getFbBanner(), AdSize.BANNER_HEIGHT_50);
RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner);
adContainer.addView(adView);
adView.loadAd();
} else
if (SplashActivity.adConfig.getAdType().equals("admob")) {
// The admob view needs its size and unit id set before loadAd, and the request carries no extra
// options.
com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(G_Activity1.this);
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
     * Back does not just finish this screen. It runs the ad routine and then opens GuideActivity.
     */
    @Override
    public void onBackPressed() {
        loadingHelper.show();
        showAdThenOpen(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_1);
        playWinImage = findViewById(R.id.play_win);
        playGameImage = findViewById(R.id.play_game);
        qurekaImage = findViewById(R.id.qrk);
        infoText = findViewById(R.id.txt1);
        // Must exist before any listener or back press runs, since every ad path dismisses it.
        loadingHelper = new LoadingHelper(G_Activity1.this);
        networkChecker = new InternetChecker(this);
        adLoader = new NativeAdManager(this);
        // With no connection, neither the native nor the banner ad is requested, but taps still
        // run the interstitial logic.
        if (networkChecker.checkInternet()) {
            adLoader.loadNativeAd();
            loadBannerAd();
        }
    // The dialog is shown at once and the ad routine starts 2000 ms later, heading for
    // G_Activity6.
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
        qurekaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without doing anything when the config is missing or the link is empty.
                // Otherwise it opens the URL in a custom tab with a share item and a purple_500
                // toolbar, using Chrome when it is installed.
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity1.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity1.this, Uri.parse(SplashActivity.adConfig.getQureka()));

            }
        });
        playWinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard and link as the qurekaImage handler. No counter change or loading
                // dialog happens on these taps.
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity1.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity1.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });
        playGameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A third copy of the link handler. Unlike the text tap, it opens at once with no
                // delay.
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity1.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity1.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });
    }
}
