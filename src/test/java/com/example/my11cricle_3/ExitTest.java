/*
 * Covers the exit confirmation screen, popActivity. No and Back each finish it and return home.
 * Yes opens ExitActivity, which with ads on ends with exitState 2 after the app-open ad. With no
 * config it finishes at once, leaving exitState at the 0 that Host resets it to.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void noAndBackReturnHome() throws Exception {
        host.launch(config());
        Activity pop = host.start(popActivity.class);
        pop.findViewById(R.id.rlno).performClick();
        assertTrue(host.settle() instanceof MainActivity);
        assertTrue(pop.isFinishing());
        // A fresh popActivity is needed for the Back round because the first one is already
        // finishing.
        pop = host.start(popActivity.class);
        pop.onBackPressed();
        assertTrue(host.settle() instanceof MainActivity);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void yesClosesTheAppAfterTheAppOpenAd() throws Exception {
        host.launch(config());
        host.start(popActivity.class).findViewById(R.id.rlyes).performClick();
        Activity exit = host.settle();
        assertTrue(exit instanceof ExitActivity);
        // AppOpenManager sets 2 only when it has scheduled the exit, so this proves the ad path
        // ran rather than an immediate close.
        assertEquals(2, ExitActivity.exitState);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void yesWithAdsOffClosesTheAppAtOnce() throws Exception {
        // A null reply means the server answers 204 with no body, which the test expects to leave
        // ads off.
        host.launch(null);
        host.start(popActivity.class).findViewById(R.id.rlyes).performClick();
        Activity exit = host.settle();
        assertTrue(exit instanceof ExitActivity);
        assertTrue(exit.isFinishing());
        // Ads off skips the line that sets 1, so the value is still the reset 0.
        assertEquals(0, ExitActivity.exitState);
    }
}
