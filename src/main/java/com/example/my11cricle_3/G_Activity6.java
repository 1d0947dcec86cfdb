/*
 * Shows two paragraphs of guide text, chosen by the "position" extra (1 to 6), in a RecyclerView
 * through MixedAdapter, and goes back to the matching G_Activity screen when back is pressed. When
 * online with ads enabled, onCreate shows AppOpenManager.loadingHelper and requests a Facebook
 * native ad. On error it falls back to an AdMob native ad, and whichever loads is inserted in
 * front of each paragraph in items. The back key waits two seconds and then runs showAdThenOpen,
 * which shares SplashActivity.adCounter with the other screens to decide whether an interstitial
 * is shown. When none is shown, openPositionActivity opens the screen for the position and then
 * the URL from adConfig.getQureka().
 */
package com.example.my11cricle_3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Arrays;

public class G_Activity6 extends AppCompatActivity {
    RecyclerView recyclerView;
    InternetChecker networkChecker;
    /**
     * Built once in onCreate. The ad callbacks refresh it after they insert rows.
     */
    MixedAdapter adapter;

    /**
     * Rows for MixedAdapter: the guide strings and, once a native ad loads, the ad object
     * interleaved with them. The ad callbacks change this list in place rather than replacing it.
     */
    ArrayList<Object> items = new ArrayList<>();
    /**
     * Page number from the intent extra. It picks the text in onCreate and the screen that back
     * returns to.
     */
    int position;
    // True while a back press waits to navigate, so further presses queue nothing more
    boolean backPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_6);

        recyclerView = findViewById(R.id.recyclerview);
        networkChecker = new InternetChecker(this);

        boolean check = networkChecker.checkInternet();
        if (check){
            if (SplashActivity.adsEnabled) {
                // The shared loading helper stays up until a native ad callback dismisses it: a
                // Facebook or AdMob load, or an AdMob failure.
                AppOpenManager.loadingHelper.show();
                loadFacebookNativeAds();
            }
        }

        // The default is the field's current value, 0. A missing extra therefore matches no branch
        // below and leaves items empty, so only an ad, never text, could fill the list.
        position = getIntent().getIntExtra("position", position);

        // Each branch assigns a new two-element list, so the clear only matters when no branch
        // matches.
        items.clear();
        if (position == 1) {
            items = new ArrayList<>(Arrays.asList(
                    "To earn money on My11Circle App, you have to play team by playing on it and you have to make your 11 player team in which you have to select the players of both teams who performed best in that match.",
                    "You have to select Batsman, Bowler, Wicket-Keeper and All Rounder, Captain, Voice-Captain in your team and all of them will get points to choose from and you can select only 7 Players from any one team."
            ));
        } else if (position == 2) {
            items = new ArrayList<>(Arrays.asList(
                    "My11Circle is an interactive and exciting platform that brings fantasy cricket league to a full circle, giving you the same feel of the game, while giving you the comfort of doing it right from your device. The beauty is, if you love cricket, then you can enjoy this game any time.",
                    "If you have a good knowledge about the cricket match, then this app can become a good companion for your entertainment and you can also earn money for it, after downloading and installing this app, you can register and make good money by making your team can earn."
            ));
        } else if (position == 3) {
            items = new ArrayList<>(Arrays.asList(
                    "After selecting a team of 11, you have to choose a Captain and Vice-Captain.You need to create your fantasy team using 100 credit points only",
                    "In the My11Circle app, you are awarded points on everything that happens in the match like catch, run, out, square, fly, etc.  And if you manage to get the most points, then you win millions of matches from My11Circle App. Can earn"
            ));
        } else if (position == 4) {
            items = new ArrayList<>(Arrays.asList(
                    "Then select 11 players (Cricket &amp; Football) or 7 Players (Kabaddi) to form your fantasy team with 100 credit points. But you can only pick a maximum of 7 players (Cricket &amp; Football) or 5 Players (Kabaddi) from one team.",
                    "If you have a good knowledge about the cricket match, then this app can become a good companion for your entertainment and you can also earn money for it, after downloading and installing this app, you can register and make good money by making your team can earn."
            ));
        } else if (position == 5) {
            items = new ArrayList<>(Arrays.asList(
                    "Once the game begins, check the players’ performance in the live match section. As the live match progresses, see your team’s score increase based on the points system.",
                    "To earn money on My11Circle App, you have to play team by playing on it and you have to make your 11 player team in which you have to select the players of both teams who performed best in that match."
            ));
        } else if (position == 6) {
            items = new ArrayList<>(Arrays.asList(
                    "There is not one, but multiple tips and tricks to make one of the excellent fantasy cricket teams. But first things first: it’s your own capabilities that would land you to a good team. You’ll need skill, analysis, and strategies in equal parts to ace any fantasy cricket game. ",
                    "With the ease and convenience that My11Circle provides for fantasy cricket and fantasy football players, practice games just come as a relief to players. It’s a no brainer, if you’re new to the world of fantasy cricket, practice games are going to be the best option for you."
            ));
        }

        // The adapter also receives the position. Items inserted later by the ad callbacks reach
        // the screen through notifyDataSetChanged.
        adapter = new MixedAdapter(this, items, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set after the native ad request has started, because the request's result
        // only arrives later through its callbacks.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests one Facebook native ad with the unit id from getFbNative(). An error hands over to
     * loadAdMobNativeAds, so the loading helper stays up until that second request ends.
     */
    private void loadFacebookNativeAds() {
        NativeAdBase nativeFbAd = new NativeAd(this, SplashActivity.adConfig.getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {}

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Fall back to AdMob when Facebook has no native ad
                loadAdMobNativeAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Dismissed before the rows change, so the list shows as soon as the ad is in.
                AppOpenManager.loadingHelper.dismiss();
                // The loop bound is read again after each insert, so the list grows as it runs.
                // With two strings [A, B]: i=0 inserts the ad, giving [ad, A, B]; i=1 is odd; i=2
                // inserts again, giving [ad, A, ad, B]; i=3 is odd and the loop ends at size 4.
                // The same ad object ends up in front of each string, and an empty list gets no
                // ad.
                for (int i = 0; i < items.size(); i++) {
                    if (i % 2 == 0) {
                        items.add(i, ad);
                    }
                }
                // A full refresh, because rows were inserted at more than one index.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };

        NativeAdBase.NativeLoadAdConfig config = nativeFbAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeFbAd.loadAd(config);
    }

    /**
     * Requests one AdMob native ad with getNativeKey(), using the application context. Success
     * interleaves it as the Facebook path does. Failure only dismisses the loading helper, and
     * items keeps plain text.
     */
    private void loadAdMobNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), SplashActivity.adConfig.getNativeKey());
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                AppOpenManager.loadingHelper.dismiss();
                // Same growing-list loop as the Facebook callback: two strings become ad, string,
                // ad, string.
                for (int i = 0; i < items.size(); i++) {
                    if (i % 2 == 0) {
                        items.add(i, nativeAd);
                    }
                }
                adapter.notifyDataSetChanged();
                // Clears the window's not-touchable flag so touch input reaches this screen again.
                // The Facebook success path does not touch this flag.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After a failure no more native ads are requested, so the page stays text only.
                AppOpenManager.loadingHelper.dismiss();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Used when navigating without an interstitial. Positions 1 to 5 open G_Activity1 to
     * G_Activity5, 6 opens G_Activity7, and any other value starts nothing. The getQureka() URL is
     * then launched when it is non-empty, even if no activity was started.
     */
    private void openPositionActivity() {
        if (position == 1) {
            Intent intent = new Intent(G_Activity6.this, G_Activity1.class);
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(G_Activity6.this, G_Activity2.class);
            startActivity(intent);
        } else if (position == 3) {
            Intent intent = new Intent(G_Activity6.this, G_Activity3.class);
            startActivity(intent);
        }else if (position == 4) {
            Intent intent = new Intent(G_Activity6.this, G_Activity4.class);
            startActivity(intent);
        }else if (position == 5) {
            Intent intent = new Intent(G_Activity6.this, G_Activity5.class);
            startActivity(intent);
        }else if (position == 6) {
            Intent intent = new Intent(G_Activity6.this, G_Activity7.class);
            startActivity(intent);
        }

        // Relies on SplashActivity.adConfig being set; only an empty URL is skipped.
        if (!SplashActivity.adConfig.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(G_Activity6.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the tab to the package named in the string only when that app can be launched;
            // otherwise the system picks the browser.
            if (getPackageManager().getLaunchIntentForPackage("com.android.chrome") != null)
                customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(G_Activity6.this, Uri.parse(SplashActivity.adConfig.getQureka()));
        }
    }

    /**
     * Uses the same counting rule as the other guide screens. With ads enabled and getCounter()
     * equal to SplashActivity.adCounter, a ready interstitial is shown after the target screen
     * starts, and the counter returns to 1. On a mismatch the counter goes up by one and
     * openPositionActivity runs. Example: getCounter() at 2 with adCounter at 2 shows the ad and
     * resets to 1; the next back press raises it to 2 without an ad. The parameter shadows the
     * field, and every call here passes the field's value.
     */
    private void showAdThenOpen(final int position) {
        if (SplashActivity.adsEnabled) {
            // An interstitial is shown once every getCounter() navigations
            if (SplashActivity.adConfig.getCounter() == SplashActivity.adCounter){
                if (SplashActivity.adNetwork.equals("facebook")) {
                    if (InterstitialAdManager.interstitialAd.isAdLoaded()) {
                        AppOpenManager.loadingHelper.dismiss();
                        // Restarting at 1 begins a new run of navigations without an ad.
                        SplashActivity.adCounter = 1;

                        // Positions map to screens as in openPositionActivity, but this path opens
                        // no URL.
                        if (position == 1) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity1.class);
                            startActivity(intent);
                        } else if (position == 2) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity2.class);
                            startActivity(intent);
                        } else if (position == 3) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity3.class);
                            startActivity(intent);
                        } else if (position == 4) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity4.class);
                            startActivity(intent);
                        } else if (position == 5) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity5.class);
                            startActivity(intent);
                        } else if (position == 6) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity7.class);
                            startActivity(intent);
                        }

                        // show() runs after startActivity, so the ad is requested only once the
                        // next screen's intent is sent.
                        InterstitialAdManager.interstitialAd.show();
                    } else if (InterstitialAdManager.isAdLoaded){
                        // Ad still on its way: try again in a second
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same position again, repeating each second while the ad is not
                                // loaded and isAdLoaded stays true.
                                showAdThenOpen(position);
                            }
                        }, 1000);
                    } else {
                        // Nothing is loaded or pending, so this navigates and opens the URL
                        // without an ad.
                        AppOpenManager.loadingHelper.dismiss();
                        openPositionActivity();
                    }
                }
                else if (SplashActivity.adNetwork.equals("admob")) {
                    // For AdMob, a non-null admobInterstitialAd counts as ready. Its show() needs
                    // this activity as the host.
                    if (InterstitialAdManager.admobInterstitialAd != null) {
                        AppOpenManager.loadingHelper.dismiss();
                        SplashActivity.adCounter = 1;

                        if (position == 1) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity1.class);
                            startActivity(intent);
                        } else if (position == 2) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity2.class);
                            startActivity(intent);
                        } else if (position == 3) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity3.class);
                            startActivity(intent);
                        } else if (position == 4) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity4.class);
                            startActivity(intent);
                        } else if (position == 5) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity5.class);
                            startActivity(intent);
                        } else if (position == 6) {
                            Intent intent = new Intent(G_Activity6.this, G_Activity7.class);
                            startActivity(intent);
                        }

                        // As with Facebook, the target screen was started first.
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
                        AppOpenManager.loadingHelper.dismiss();
                        openPositionActivity();
                    }
                }
                else {
                    // Any other network has no interstitial: go on without an ad
                    AppOpenManager.loadingHelper.dismiss();
                    // Networks other than "facebook" and "admob" still navigate and open the URL.
                    openPositionActivity();
                }
            } else {
                // Counting up on each navigation without an ad is what lets adCounter reach
                // getCounter() later.
                SplashActivity.adCounter = SplashActivity.adCounter + 1;

                AppOpenManager.loadingHelper.dismiss();
                openPositionActivity();
            }
        } else {
            // With ads disabled the counter stays as it is and no URL is opened. Position values
            // outside 1 to 6 start nothing.
            AppOpenManager.loadingHelper.dismiss();
            if (position == 1) {
                Intent intent = new Intent(G_Activity6.this, G_Activity1.class);
                startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(G_Activity6.this, G_Activity2.class);
                startActivity(intent);
            } else if (position == 3) {
                Intent intent = new Intent(G_Activity6.this, G_Activity3.class);
                startActivity(intent);
            } else if (position == 4) {
                Intent intent = new Intent(G_Activity6.this, G_Activity4.class);
                startActivity(intent);
            } else if (position == 5) {
                Intent intent = new Intent(G_Activity6.this, G_Activity5.class);
                startActivity(intent);
            } else if (position == 6) {
                Intent intent = new Intent(G_Activity6.this, G_Activity7.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Extra presses during the two-second wait are ignored. super.onBackPressed() is never
        // called, so this screen is not finished here.
        if (backPending) return;
        backPending = true;
        // This method shows no loading helper during the wait, but showAdThenOpen dismisses
        // AppOpenManager.loadingHelper on every path that navigates.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before navigating, so a later back press can queue again.
                backPending = false;
                // Passes the field, so back returns to the screen that matches the page's own
                // position.
                showAdThenOpen(position);
            }
        }, 2000);
    }
}
