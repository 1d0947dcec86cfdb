/*
 * Tests the home screen. It checks the buttons, native and banner ads, and which screen
 * AppOpenManager tracks. It also covers Start below the counter, at it, and at it with no ad
 * ready; share and the link images; and images opening nothing with a blank qureka link or no
 * config. Back reaches popActivity after an interstitial, or directly with ads off. Each test
 * launches through the splash screen, and adCounter is set wherever a branch depends on it.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void homeShowsItsButtonsAndAdsAndTheAppOpenAd() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        List<String> texts = Host.texts(main.getWindow().getDecorView());
        // texts collects only shown views, so these labels and both ads are visible, not merely
        // present in the layout.
        assertTrue(texts.containsAll(List.of("Game", "Start", "Share", "Privacy", "Play game", "Play & win", "Offer")));
        assertTrue(texts.contains("Ad fb-native"));
        assertTrue(texts.contains("Ad fb-banner"));
        // currentActivity is the screen AppOpenManager will show its ad over, which must be home
        // after launch.
        assertTrue(AppOpenManager.currentActivity == main);
        // The overlay the AppOpenManager shows is dismissed only once its app-open ad has shown.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void startBelowTheCounterOpensTheGuideAndTheLinkAndCounts() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        main.findViewById(R.id.start).performClick();
        assertTrue(host.settle() instanceof GuideActivity);
        // Below the counter the click opens the play link in a custom tab as well as the guide.
        host.assertTab(host.outside().get(0), "https://example.com/play", R.color.purple_500);
        // The click also counts one up, to 2, which is still below the config counter of 3.
        assertEquals(2, SplashActivity.adCounter);
    }

    @Test
    public void startAtTheCounterShowsTheInterstitialAndResetsTheCounter() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        // 3 equals the config counter, so the interstitial shows in place of the link and the
        // counter starts again at 1.
        SplashActivity.adCounter = 3;
        main.findViewById(R.id.start).performClick();
        assertTrue(host.settle() instanceof GuideActivity);
        assertTrue(host.outside().isEmpty());
        assertEquals(1, SplashActivity.adCounter);
    }

    @Test
    public void startAtTheCounterWithNoAdReadyKeepsTheCounter() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        // A facebook ad with an empty id, marked not loaded, leaves nothing to show at the
        // counter.
        InterstitialAdManager.interstitialAd = new com.facebook.ads.InterstitialAd(main, "");
        InterstitialAdManager.isAdLoaded = false;
        SplashActivity.adCounter = 3;
        main.findViewById(R.id.start).performClick();
        assertTrue(host.settle() instanceof GuideActivity);
        assertEquals(1, host.outside().size());
        // With no ad ready, the app opens the link as it does below the counter, but without
        // counting or resetting, so adCounter stays 3.
        assertEquals(3, SplashActivity.adCounter);
    }

    @Test
    public void shareSendsTheAppTextAndTheImagesOpenTheirLinks() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        // Clicks go in this order and settle keeps intents in order, so sent is share, privacy,
        // then four play links.
        for (int id : new int[] {R.id.share, R.id.privacy, R.id.qrk, R.id.game, R.id.play_game, R.id.play_win}) {
            main.findViewById(id).performClick();
        }
        host.settle();
        List<Intent> sent = host.outside();
        assertEquals(Intent.ACTION_SEND, sent.get(0).getAction());
        assertEquals("text/plain", sent.get(0).getType());
        assertTrue(sent.get(0).getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out my app"));
        // The privacy button opens the policy page, not the qureka link.
        host.assertTab(sent.get(1), "https://docs.example/privacy-policy", R.color.purple_500);
        for (Intent link : sent.subList(2, 6)) {
            host.assertTab(link, "https://example.com/play", R.color.purple_500);
        }
    }

    @Test
    public void theImagesOpenNothingWithoutALinkOrAConfig() throws Exception {
        Class<?>[] screens = {MainActivity.class, G_Activity1.class, G_Activity2.class, G_Activity3.class, G_Activity4.class, G_Activity5.class, G_Activity7.class};
        // Covers a blank qureka link and no config at all; outside() accumulates across both
        // rounds, so emptiness holds for both.
        for (String reply : new String[] {config("qureka", ""), null}) {
            host.launch(reply);
            // As on a device: an intent that no app takes fails.
            shadowOf(host.app).checkActivities(true);
            for (Class<?> screen : screens) {
                Activity activity = host.start(screen.asSubclass(Activity.class));
                for (int id : new int[] {R.id.qrk, R.id.game, R.id.play_game, R.id.play_win}) {
                    View image = activity.findViewById(id);
                    // Not every screen has every image, so ids the screen lacks are skipped.
                    if (image != null) {
                        image.performClick();
                    }
                }
            }
            host.settle();
            assertTrue(host.outside().isEmpty());
        }
    }

    @Test
    public void backOpensTheExitConfirmationAfterTheInterstitial() throws Exception {
        Activity main = host.launch(config());
        // 2 is one below the config counter of 3; the test expects this press to show the
        // interstitial and reset the counter to 1.
        SplashActivity.adCounter = 2;
        main.onBackPressed();
        assertTrue(host.settle() instanceof popActivity);
        // The ad was shown: the counter starts again and the overlay is gone.
        assertEquals(1, SplashActivity.adCounter);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backWithAdsOffOpensTheExitConfirmation() throws Exception {
        // launch(null) returns home with ads off, and Back is pressed on it straight away.
        host.launch(null).onBackPressed();
        assertTrue(host.settle() instanceof popActivity);
    }
}
