/*
 * Screen that offers three ways out. Tapping the title text waits two seconds behind a loading
 * dialog and then goes to G_Activity6 with position 4. The back key goes to GuideActivity. The two
 * image views open the URL from SplashActivity.adConfig.getQureka() in a custom tab. Both
 * navigations go through showAdThenOpen, which reads and updates the shared static
 * SplashActivity.adCounter, so an interstitial from InterstitialAdManager is shown only when that
 * counter equals adConfig.getCounter(). When no interstitial is shown, openActivityAndUrl starts
 * the target screen and then also opens the configured URL. Native and banner ads are requested
 * once in onCreate, and only when InternetChecker reports a connection.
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
import com.example.my11cricle_3.ads.InternetChecker;
import com.example.my11cricle_3.ads.NativeAdManager;
import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.mycricket11.newtodaysport.matchscoreguide.R;

public class G_Activity4 extends AppCompatActivity {

    /**
     * Loading dialog shown before each navigation. showAdThenOpen dismisses it on every path
     * except the one-second retry, which leaves it up until a later attempt picks a path.
     */
    LoadingHelper loadingDialog;
    InternetChecker networkChecker;
    NativeAdManager nativeAdManager;
    ImageView playWinView,playGameView;
    TextView titleText;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_4);
        playWinView = findViewById(R.id.play_win);
        playGameView = findViewById(R.id.play_game);
        loadingDialog = new LoadingHelper(this);
        networkChecker = new InternetChecker(this);
        nativeAdManager = new NativeAdManager(this);

        titleText = findViewById(R.id.txt1);
        // Without a connection neither the native nor the banner ad is requested, so the banner
        // container stays empty for the life of this screen.
        boolean check = networkChecker.checkInternet();
        if (check){
            nativeAdManager.loadNativeAd();
            loadBannerAd();
        }

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog covers the two-second wait and any retries that follow.
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Position 0 selects G_Activity6. The Handler was created on the main
                        // thread in onClick, so this runs there too.
                        showAdThenOpen(0);
                    }
                }, 2000);
            }
        });



        playWinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when the configuration was never loaded or the URL is empty.
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity4.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                // The tab is pinned to the package named in the string only when that app is
                // installed; otherwise the system picks the browser.
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity4.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });

        playGameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SplashActivity.adConfig == null || SplashActivity.adConfig.getQureka().equals("")) return;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(G_Activity4.this, R.color.purple_500));
                CustomTabsIntent customTabsIntent = builder.build();
                if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                    customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(G_Activity4.this, Uri.parse(SplashActivity.adConfig.getQureka()));
            }
        });
    }

    /**
     * Picks the banner SDK from adConfig.getAdType(). "facebook" or an empty value builds a 50 dp
     * Facebook banner from getFbBanner(). "admob" builds a Google banner from getBannerKey(). Any
     * other value adds nothing. The view is added to the R.id.banner RelativeLayout before its
     * load starts.
     */
    private void loadBannerAd() {
        if (SplashActivity.adsEnabled) {
            if (SplashActivity.adConfig.getAdType().equals("facebook") || SplashActivity.adConfig.getAdType().equals("")) {
                AdView adView = new AdView(this, SplashActivity.adConfig.getFbBanner(), AdSize.BANNER_HEIGHT_50);
                RelativeLayout ll = (RelativeLayout)findViewById(R.id.banner);
                ll.addView(adView);
                adView.loadAd();
            }else if (SplashActivity.adConfig.getAdType().equals("admob")) {
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(SplashActivity.adConfig.getBannerKey());
                RelativeLayout ll = (RelativeLayout)findViewById(R.id.banner);
                ll.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * Path used whenever no interstitial goes with the navigation. Position 0 opens G_Activity6
     * with the extra "position" set to 4, position 1 opens GuideActivity, and any other value
     * starts nothing. After that, the URL from getQureka() is launched in a custom tab when it is
     * non-empty, so it opens after the activity intent is sent.
     */
    private void openActivityAndUrl(int position) {
        if (position == 0) {
            Intent intent = new Intent(G_Activity4.this, G_Activity6.class);
            intent.putExtra("position", 4);
            startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(G_Activity4.this, GuideActivity.class);
            startActivity(intent);
        }

        // Requires SplashActivity.adConfig to be set; this check only skips an empty URL.
        if (!SplashActivity.adConfig.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(G_Activity4.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(G_Activity4.this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }

    /**
     * Decides whether an interstitial goes with this navigation. With ads enabled it compares
     * adConfig.getCounter() to SplashActivity.adCounter. On a mismatch it adds one and navigates
     * through openActivityAndUrl. On a match it tries the network named by
     * SplashActivity.adNetwork. Example: with getCounter() at 3 and adCounter at 1, the first two
     * calls raise adCounter to 2 and then 3 with no ad, and the third call shows the interstitial
     * and resets adCounter to 1. With ads disabled it only navigates, leaves the counter alone and
     * opens no URL.
     */
    private void showAdThenOpen(final int position) {
        if (SplashActivity.adsEnabled) {
            // An interstitial is shown once every getCounter() navigations
            if (SplashActivity.adConfig.getCounter() == SplashActivity.adCounter){
                if (SplashActivity.adNetwork.equals("facebook")) {
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        // Restarting at 1 means the next match needs getCounter() - 1 more
                        // navigations without an ad.
                        SplashActivity.adCounter = 1;

                        // The target screen is started before show() is called, and the configured
                        // URL is not opened on this path.
                        if (position == 0) {
                            Intent intent = new Intent(G_Activity4.this, G_Activity6.class);
                            intent.putExtra("position", 4);
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent = new Intent(this, GuideActivity.class);
                            startActivity(intent);
                        }

                        InterstitialAdManager.interstitialAd.show();
                    } else if (InterstitialAdManager.isAdLoaded){
                        // Ad still on its way: try again in a second
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry keeps the same position and repeats until the ad is
                                // loaded or InterstitialAdManager.isAdLoaded turns false.
                                showAdThenOpen(position);
                            }
                        }, 1000);
                    } else {
                        // No ad loaded or pending, so this navigates and opens the URL as if the
                        // counter had not matched.
                        loadingDialog.dismiss();
                        openActivityAndUrl(position);
                    }
                }
                else if (SplashActivity.adNetwork.equals("admob")) {
                    // For AdMob a non-null admobInterstitialAd counts as ready. Its show() takes
                    // this activity as the host.
                    if (InterstitialAdManager.admobInterstitialAd != null) {
                        loadingDialog.dismiss();
                        SplashActivity.adCounter = 1;

                        if (position == 0) {
                            Intent intent = new Intent(G_Activity4.this, G_Activity6.class);
                            intent.putExtra("position", 4);
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent = new Intent(this, GuideActivity.class);
                            startActivity(intent);
                        }

                        InterstitialAdManager.admobInterstitialAd.show(this);
                    } else if (InterstitialAdManager.isAdLoaded) {
                        // Ad still on its way: try again in a second
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showAdThenOpen(position);
                            }
                        }, 1000);
                    } else {
                        loadingDialog.dismiss();
                        openActivityAndUrl(position);

                    }
                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    loadingDialog.dismiss();
                    openActivityAndUrl(position);
                }
            } else {
                // Counting up on each navigation without an ad is what lets adCounter reach
                // getCounter() later.
                SplashActivity.adCounter = SplashActivity.adCounter + 1;

                loadingDialog.dismiss();
                openActivityAndUrl(position);
            }
        } else {
            // The counter is left unchanged here, and the configured URL is not opened.
            loadingDialog.dismiss();
            if (position == 0) {
                Intent intent = new Intent(G_Activity4.this, G_Activity6.class);
                intent.putExtra("position", 4);
                startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(this, GuideActivity.class);
                startActivity(intent);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this screen is not finished here. Back goes to
        // GuideActivity with position 1 through the same ad logic, with no two-second delay.
        loadingDialog.show();
        showAdThenOpen(1);
    }
}
