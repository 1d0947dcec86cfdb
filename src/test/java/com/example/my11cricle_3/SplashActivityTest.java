/*
 * Checks how the splash screen acts on the config reply. Each test launches through the Host rule
 * with a config body, null or junk text, then asserts which activity ends up in front and which
 * static ad settings SplashActivity holds. The static fields adsEnabled, adNetwork and tempCount
 * outlive a single launch, so each assertion reads them right after its own launch. The offline
 * test pins the order: no request goes out while offline, and only Retry after going online moves
 * on.
 */
package com.example.my11cricle_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void configTurnsAdsOnAndOpensHomeAfterTheInterstitial() throws Exception {
        assertTrue(host.launch(FakeConfigServer.config()) instanceof MainActivity);
        // The request must carry a form field named package_name whose value is this app's package
        // name.
        assertTrue(FakeConfigServer.lastRequest.contains("name=\"package_name\""));
        assertTrue(FakeConfigServer.lastRequest.contains(host.app.getPackageName()));
        assertTrue(SplashActivity.adsEnabled);
        assertEquals("facebook", SplashActivity.adNetwork);
        // 2: the interstitial loaded at launch was shown and dismissed.
        assertEquals(2, SplashActivity.tempCount);
    }

    @Test
    public void admobConfigLoadsTheAdmobInterstitial() throws Exception {
        assertTrue(host.launch(FakeConfigServer.config("adtype", "admob")) instanceof MainActivity);
        assertEquals("admob", SplashActivity.adNetwork);
        assertTrue(com.example.my11cricle_3.ads.InterstitialAdManager.admobInterstitialAd != null);
    }

    @Test
    public void noConfigOrAFailedCallTurnsAdsOffAndOpensHome() throws Exception {
        assertTrue(host.launch(null) instanceof MainActivity);
        assertFalse(SplashActivity.adsEnabled);

        // Set true first, so the junk-reply launch proves the failure path itself turns ads off,
        // not a leftover false from the null launch.
        SplashActivity.adsEnabled = true;
        assertTrue(host.launch("not a config") instanceof MainActivity);
        assertFalse(SplashActivity.adsEnabled);
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndRetryGoesOnOnceOnline() throws Exception {
        host.setOnline(false);
        assertTrue(host.launch(FakeConfigServer.config()) instanceof SplashActivity);
        assertTrue(Host.noInternetDialog().isShowing());
        // Null means the offline launch never contacted the config server.
        assertNull(FakeConfigServer.lastRequest);

        // Back online, Retry asks for the config and goes on.
        host.setOnline(true);
        Host.noInternetDialog().findViewById(R.id.retry).performClick();
        // settle() is needed because ad and config callbacks are posted to the main looper, not
        // delivered inside the click.
        assertTrue(host.settle() instanceof MainActivity);
        assertTrue(SplashActivity.adsEnabled);
    }
}
