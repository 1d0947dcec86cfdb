package com.example.my11cricle_3.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.example.my11cricle_3.ExitActivity;
import com.example.my11cricle_3.MainActivity;
import com.example.my11cricle_3.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.mycricket11.newtodaysport.matchscoreguide.R;

/**
 * All ad objects and flags here are static, so every instance shares them.
 * SplashActivity.tempCount is 0 while MainActivity has not been started from here. It becomes 1
 * when the splash-time ad loads, and 2 once MainActivity starts with no splash ad left. On the
 * facebook path, 1 means the ad is on screen and MainActivity starts only on dismissal.
 */
public class InterstitialAdManager {
    public static boolean isAdLoaded = true;

    Context context;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;
    /**
     * Stays true only until the first load failure on either network, which switches once to the
     * other network. Nothing sets it back, so every later failure opens the custom tab instead.
     */
    public static boolean isFirstAttempt = true;
    com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback admobLoadCallback ;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the gamezop link when SplashActivity.initialized is true, else the qureka link. The
     * failure handlers flip initialized just before calling this, so repeated failures alternate
     * between the two. An empty link opens nothing.
     */
    private void openCustomTab() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setToolbarColor(ContextCompat.getColor(context, R.color.purple_200));
        CustomTabsIntent customTabsIntent = builder.build();
        // Prefers Chrome when it is installed; otherwise the system picks the browser.
        if (context.getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
            customTabsIntent.intent.setPackage("com.android.chrome");

        String link ;

        if (SplashActivity.initialized) {
            link = SplashActivity.adConfig.getGamezop();
        } else {
            link = SplashActivity.adConfig.getQureka();
        }

        if (link.equals("")) return;
        customTabsIntent.launchUrl(context, Uri.parse(link));
        builder.setToolbarColor(Color.parseColor("#FF0000"));
    }

    /**
     * adNetwork is set to "admob" as soon as loading starts, before any result arrives.
     */
    private void loadAdmobAd() {
        SplashActivity.adNetwork = "admob";
        admobLoadCallback = new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            // A splash-time failure still starts MainActivity, and tempCount 2 keeps other paths
            // from starting it again. The first failure falls back to facebook. Later failures
            // flip initialized and open the custom tab.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // If SplashActivity.tempCount is 0, set it to 2 and start MainActivity
                if (SplashActivity.tempCount == 0) {
                    SplashActivity.tempCount = 2;
                    context.startActivity(new Intent(context, MainActivity.class));
                }

                // If this is not the first attempt, flip SplashActivity.initialized and open the custom tab
                if (!isFirstAttempt) {
                    if (SplashActivity.initialized) {
                        SplashActivity.initialized = false;
                    } else {
                        SplashActivity.initialized = true;
                    }
                    openCustomTab();
                } else if (isFirstAttempt) {
                    // If this is the first attempt, set isFirstAttempt to false, mark ad as not loaded, and attempt to load Facebook ad
                    isFirstAttempt = false;
                    isAdLoaded = false;
                    loadFacebookAd();
                }
            }
                    // At splash time a loaded ad starts MainActivity without being shown. The ad
                    // stays in admobInterstitialAd for a later show.
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        isAdLoaded = true;
                        admobInterstitialAd = ad;

                        if (admobInterstitialAd != null) {
                            // If the ad is loaded and SplashActivity.tempCount is 0, set it to 1 and start MainActivity
                            if(SplashActivity.tempCount == 0){
                                SplashActivity.tempCount = 1;
                                context.startActivity(new Intent(context,MainActivity.class));
                            }

                        } else {
                            // If no ad was returned, show a toast message
                            Toast.makeText(context, "Ad did not load", Toast.LENGTH_SHORT).show();
                        }
                        // This callback is set on each newly loaded ad. A dismissal reloads
                        // through admobLoadCallback, so the next ad gets the callback too. When
                        // lastCount is 1, the user goes to ExitActivity and nothing is reloaded.
                        admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // If the ad is dismissed and SplashActivity.pendingCount is 1, set it to 0 and perform custom tab action
                                if (SplashActivity.pendingCount == 1) {
                                    SplashActivity.pendingCount = 0;
                                    openCustomTab();
                                }

                                // If SplashActivity.lastCount is 1, set it to 0 and start ExitActivity
                                if (SplashActivity.lastCount == 1) {
                                    SplashActivity.lastCount = 0;
                                    context.startActivity(new Intent(context, ExitActivity.class));
                                } else {
                                    // Otherwise load the next interstitial ad
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, SplashActivity.adConfig.getInterstitialKey(), new com.google.android.gms.ads.AdRequest.Builder().build(), admobLoadCallback);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // If the ad fails to show, log it
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // If the ad is successfully shown, log it
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                }
        };
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, SplashActivity.adConfig.getInterstitialKey(),new com.google.android.gms.ads.AdRequest.Builder().build(), admobLoadCallback);
    }

    /**
     * Each call builds a new ad object and replaces the static interstitialAd.
     */
    private void loadFacebookAd() {

        // Instantiate an InterstitialAd object
        interstitialAd = new com.facebook.ads.InterstitialAd(context, SplashActivity.adConfig.getFbInterstitial());

        // Create a custom InterstitialAdListener implementation to handle ad events
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Called when the interstitial ad is displayed
            }

            // Order on dismissal: finish the splash (tempCount 1 to 2), then any pending custom
            // tab, then exit or reload. The custom tab here opens only when both links are
            // non-empty.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Perform actions when an interstitial ad is dismissed
                if (SplashActivity.tempCount == 1) {
                    SplashActivity.tempCount = 2;
                    context.startActivity(new Intent(context, MainActivity.class));
                }

                if (SplashActivity.pendingCount == 1) {
                    // If the pendingCount is 1, set it to 0
                    SplashActivity.pendingCount = 0;

                    // Open a custom tab only when both Gamezop and Qureka links are set
                    if (SplashActivity.adConfig.getQureka().equals("") || SplashActivity.adConfig.getGamezop().equals("")) {
                        // If Gamezop or Qureka are empty, do nothing
                    } else {
                        // If both Gamezop and Qureka are not empty, open a custom tab
                        openCustomTab();
                    }
                }

                if (SplashActivity.lastCount == 1) {
                    // If the lastCount is 1, set it to 0 and proceed to the exit activity
                    SplashActivity.lastCount = 0;

                    context.startActivity(new Intent(context, ExitActivity.class));
                } else {
                    // If lastCount is not 1, load the interstitial ad again
                    interstitialAd.loadAd();
                }
            }

            // The first failure falls back to admob. Later failures flip initialized and open the
            // tab only when both links are non-empty.
            @Override
            public void onError(Ad ad, AdError adError) {

                // Called when an error occurs while trying to load an ad
                if (!isFirstAttempt) {
                    // If it's not the first attempt, check the SplashActivity.initialized value
                    if (SplashActivity.initialized) {
                        // If initialized is true, set it to false
                        SplashActivity.initialized = false;

                        if (SplashActivity.adConfig.getQureka().equals("") || SplashActivity.adConfig.getGamezop().equals("")) {
                            // If Gamezop or Qureka are empty, do nothing
                            return;
                        }
                    } else {
                        // If initialized is false, set it to true
                        SplashActivity.initialized = true;

                        if (SplashActivity.adConfig.getQureka().equals("") || SplashActivity.adConfig.getGamezop().equals("")) {
                            // If Gamezop or Qureka are empty, do nothing
                            return;
                        }
                    }

                    // Open a custom tab when both Gamezop and Qureka are set
                    openCustomTab();
                } else if (isFirstAttempt) {
                    // If it is the first attempt, set isFirstAttempt to false
                    isFirstAttempt = false;

                    // Set isAdLoaded to false
                    isAdLoaded = false;

                    // Load the AdMob ad
                    loadAdmobAd();
                }
            }



            // adNetwork becomes "facebook" only on success. The ad is shown at once only at splash
            // time (tempCount 0); otherwise it is kept for a later show.
            @Override
            public void onAdLoaded(Ad ad) {
                // Called when an interstitial ad is successfully loaded and ready to be displayed
                SplashActivity.adNetwork = "facebook";

                // Set a boolean flag indicating whether ad is loaded
                isAdLoaded = true;

                if(SplashActivity.tempCount == 0){
                    SplashActivity.tempCount = 1;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Called when a logging impression is registered
            }

        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    /**
     * An empty adType counts as facebook. With ads disabled nothing happens, and MainActivity is
     * not started from here.
     */
    public void loadAd()
    {
        //check if ads are enabled
        if(SplashActivity.adsEnabled){
            // Check the ad configuration for the desired ad network
            if (SplashActivity.adConfig.getAdType().equals("facebook") || SplashActivity.adConfig.getAdType().equals("")) {
                // Load Facebook ad
                loadFacebookAd();
            } else if (SplashActivity.adConfig.getAdType().equals("admob")) {
                // Load Admob ad
                loadAdmobAd();
            } else {
                // No interstitial for any other network: go on to the home screen
                SplashActivity.tempCount = 2;
                context.startActivity(new Intent(context, MainActivity.class));
            }
        }
    }

}
