package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void showsAnAppOpenAdWhenTheAppComesBackToTheForeground() throws Exception {
        host.launch(config());
        host.stopAll();
        assertNull(AppOpenManager.appOpenAd);

        host.controllers.get(host.controllers.size() - 1).start();
        for (int task = 0; task < 20 && AppOpenManager.appOpenAd == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(AppOpenManager.appOpenAd);
        host.settle();
        // Dismissed: the ad is let go, so the next start loads a new one.
        assertNull(AppOpenManager.appOpenAd);
    }
}
