package com.example.my11cricle_3;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, from SplashActivity, and prints each screen
 * it opens with the words the screen shows, and each link or share it sends to another app.
 * Run by the README's start command alone (mvn test -Dtest=AppLauncher), not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.start(SplashActivity.class);
        host.settle();
        // opened holds activities and intents in the order the app produced them. Every entry that
        // is not an activity is an intent.
        for (Object opened : host.opened) {
            if (opened instanceof Activity) {
                Activity screen = (Activity) opened;
                System.out.println("screen " + screen.getClass().getSimpleName() + ": " + Host.texts(screen.getWindow().getDecorView()));
            } else if (Intent.ACTION_SEND.equals(((Intent) opened).getAction())) {
                System.out.println("sends: " + ((Intent) opened).getStringExtra(Intent.EXTRA_TEXT));
            } else {
                System.out.println("opens link: " + ((Intent) opened).getData());
            }
        }
        System.out.println("ads " + (SplashActivity.adsEnabled ? "on, network " + SplashActivity.adNetwork : "off"));
    }
}
