/*
 * Checks that each ad falls back to the other network by launching with one ad key blank in the
 * config, so that network's load fails. For interstitials, the network switches and the other ad
 * is held. When both interstitials fail, the play link opens instead. For native ads, a failed
 * facebook ad is replaced by the admob one, and a failed admob ad leaves the fallback image on
 * show. Every test goes through Host.launch, which runs the splash screen until home settles.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Each ad falls back to the other network when the first fails. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void facebookInterstitialFailureLoadsTheAdmobOne() throws Exception {
        // The default adtype is facebook, so blanking fb_interstitial fails the first load;
        // adNetwork must then read admob with the admob interstitial held.
        assertTrue(host.launch(config("fb_interstitial", "")) instanceof MainActivity);
        assertEquals("admob", SplashActivity.adNetwork);
        assertNotNull(InterstitialAdManager.admobInterstitialAd);
    }

    @Test
    public void admobInterstitialFailureLoadsTheFacebookOne() throws Exception {
        // The reverse case: adtype admob with a blank interstitial_key is expected to end on
        // facebook with its ad loaded.
        assertTrue(host.launch(config("adtype", "admob", "interstitial_key", "")) instanceof MainActivity);
        assertEquals("facebook", SplashActivity.adNetwork);
        assertTrue(InterstitialAdManager.interstitialAd.isAdLoaded());
    }

    @Test
    public void bothInterstitialsFailingOpenTheLinkInstead() throws Exception {
        assertTrue(host.launch(config("fb_interstitial", "", "interstitial_key", "")) instanceof MainActivity);
        // With no interstitial available, the first outside intent must be the qureka link from
        // the config, in a custom tab whose toolbar is purple_200.
        host.assertTab(host.outside().get(0), "https://example.com/play", R.color.purple_200);
    }

    @Test
    public void facebookNativeFailureShowsTheAdmobNativeAd() throws Exception {
        Activity main = host.launch(config("fb_native", ""));
        List<String> texts = Host.texts(main.findViewById(R.id.fl_adplaceholder));
        assertTrue(texts.contains("Ad admob-native"));
        // The whole window is searched, not just the placeholder, so a facebook native view
        // anywhere on screen fails the test.
        assertFalse(Host.texts(main.getWindow().getDecorView()).contains("Ad fb-native"));
    }

    @Test
    public void admobNativeFailureShowsTheFallbackImage() throws Exception {
        host.launch(config("adtype", "admob", "native_key", ""));
        Activity screen = host.start(G_Activity2.class);
        host.settle();
        // A freshly inflated layout has qrk GONE, so VISIBLE on the live screen proves the
        // activity revealed it after the admob native load failed.
        View hidden = LayoutInflater.from(screen).inflate(R.layout.activity_g_2, null).findViewById(R.id.qrk);
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.qrk).getVisibility());
    }
}
