/*
 * Moves the app to the background and back, and checks AppOpenManager.appOpenAd. An ad is held
 * after the return start and cleared once dismissed. It is also cleared when showing it fails, so
 * the next start loads a new one.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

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

        // Restarting the last screen is the foreground return that ProcessLifecycleOwner reports;
        // tasks run one at a time, at most 20, so the loaded ad is caught before settle shows and
        // dismisses it.
        host.controllers.get(host.controllers.size() - 1).start();
        for (int task = 0; task < 20 && AppOpenManager.appOpenAd == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull(AppOpenManager.appOpenAd);
        host.settle();
        // Dismissed: the ad is let go, so the next start loads a new one.
        assertNull(AppOpenManager.appOpenAd);
    }

    @Test
    public void anAdThatFailsToShowIsLetGo() throws Exception {
        host.launch(config());
        host.stopAll();
        // A one-slot array, because the anonymous callback can only write through an effectively
        // final reference.
        AppOpenAd[] used = new AppOpenAd[1];
        AppOpenAd.load(host.app, "admob-app-open", null, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                used[0] = ad;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // This ad has already been shown once before it is planted as the held ad, so the start
        // below works on a used ad, which the test expects to be dropped.
        used[0].show(host.top(), null);
        AppOpenManager.appOpenAd = used[0];

        host.controllers.get(host.controllers.size() - 1).start();
        host.settle();
        assertNull(AppOpenManager.appOpenAd);
    }
}
