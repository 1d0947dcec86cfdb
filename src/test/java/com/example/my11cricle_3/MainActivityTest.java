package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        assertTrue(texts.containsAll(List.of("Game", "Start", "Share", "Privacy", "Play game", "Play & win", "Offer")));
        assertTrue(texts.contains("Ad fb-native"));
        assertTrue(texts.contains("Ad fb-banner"));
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
        assertEquals("https://example.com/play", host.outside().get(0).getDataString());
        assertEquals(2, SplashActivity.adCounter);
    }

    @Test
    public void startAtTheCounterShowsTheInterstitialAndResetsTheCounter() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        SplashActivity.adCounter = 3;
        main.findViewById(R.id.start).performClick();
        assertTrue(host.settle() instanceof GuideActivity);
        assertTrue(host.outside().isEmpty());
        assertEquals(1, SplashActivity.adCounter);
    }

    @Test
    public void startAtTheCounterWithNoAdReadyKeepsTheCounter() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        InterstitialAdManager.interstitialAd = new com.facebook.ads.InterstitialAd(main, "");
        InterstitialAdManager.isAdLoaded = false;
        SplashActivity.adCounter = 3;
        main.findViewById(R.id.start).performClick();
        assertTrue(host.settle() instanceof GuideActivity);
        assertEquals(1, host.outside().size());
        assertEquals(3, SplashActivity.adCounter);
    }

    @Test
    public void shareSendsTheAppTextAndTheImagesOpenTheirLinks() throws Exception {
        MainActivity main = (MainActivity) host.launch(config());
        for (int id : new int[] {R.id.share, R.id.privacy, R.id.qrk, R.id.game, R.id.play_game, R.id.play_win}) {
            main.findViewById(id).performClick();
        }
        host.settle();
        List<Intent> sent = host.outside();
        assertEquals(Intent.ACTION_SEND, sent.get(0).getAction());
        assertEquals("text/plain", sent.get(0).getType());
        assertTrue(sent.get(0).getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check out my app"));
        assertEquals("https://docs.example/privacy-policy", sent.get(1).getDataString());
        for (Intent link : sent.subList(2, 6)) {
            assertEquals("https://example.com/play", link.getDataString());
            assertEquals("com.android.chrome", link.getPackage());
        }
    }

    @Test
    public void backOpensTheExitConfirmation() throws Exception {
        host.launch(config()).onBackPressed();
        assertTrue(host.settle() instanceof popActivity);
    }

    @Test
    public void backWithAdsOffOpensTheExitConfirmation() throws Exception {
        host.launch(null).onBackPressed();
        assertTrue(host.settle() instanceof popActivity);
    }
}
