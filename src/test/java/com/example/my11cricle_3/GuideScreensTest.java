/*
 * Walks the six guide screens and checks that each shows its tips row and both ads. Each also
 * opens G_Activity6 at its own position, sends three play links and goes back to the list. With an
 * adtype that is neither facebook nor admob, every navigation goes on and no overlay stays shown.
 * The first screen opens tips 1 on each ad branch, and admob mode fills the banner on the second
 * screen. adCounter is set before clicks so that each one takes a known branch.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void eachScreenOpensItsTipsAndLinksAndGoesBackToTheList() throws Exception {
        host.launch(config());
        // The order matters: entry i must open tips at position i + 1, so G_Activity7 maps to
        // position 6.
        Class<?>[] screens = {G_Activity1.class, G_Activity2.class, G_Activity3.class, G_Activity4.class, G_Activity5.class, G_Activity7.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = host.start(screens[i].asSubclass(Activity.class));
            host.settle();
            List<String> texts = Host.texts(screen.getWindow().getDecorView());
            assertTrue(texts.contains("Tap here to open the tips"));
            assertTrue(texts.contains("Ad fb-native"));
            assertTrue(texts.contains("Ad fb-banner"));

            // 1 is below the config counter of 3, so the click goes straight on without an
            // interstitial.
            SplashActivity.adCounter = 1;
            // Links are counted before the tips click because that click opens the play link too,
            // making three with the two image clicks.
            int links = host.outside().size();
            screen.findViewById(R.id.txt1).performClick();
            G_Activity6 tips = (G_Activity6) host.settle();
            assertEquals(i + 1, tips.position);

            // The screen is still alive under Robolectric after tips opened, so its images can be
            // clicked directly.
            screen.findViewById(R.id.play_game).performClick();
            screen.findViewById(R.id.play_win).performClick();
            host.settle();
            for (Intent link : host.outside().subList(links, links + 3)) {
                host.assertTab(link, "https://example.com/play", R.color.purple_500);
            }

            // Reset again so the Back press returns to the list without an interstitial.
            SplashActivity.adCounter = 1;
            screen.onBackPressed();
            assertTrue(host.settle() instanceof GuideActivity);
        }
    }

    @Test
    public void anyOtherAdTypeGoesOnWithoutInterstitialsOnEveryScreen() throws Exception {
        // An adtype matching neither network must still settle on home.
        assertTrue(host.launch(config("adtype", "other")) instanceof MainActivity);
        MainActivity main = (MainActivity) host.top();
        // 3 equals the config counter, where an interstitial would be due, so each click here
        // checks that this adtype still goes on; the value is set again before every click.
        SplashActivity.adCounter = 3;
        main.findViewById(R.id.start).performClick();
        GuideActivity guide = (GuideActivity) host.settle();
        SplashActivity.adCounter = 3;
        guide.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt1).performClick();
        assertTrue(host.settle() instanceof G_Activity1);

        Class<?>[] screens = {G_Activity1.class, G_Activity2.class, G_Activity3.class, G_Activity4.class, G_Activity5.class, G_Activity7.class};
        for (Class<?> screen : screens) {
            Activity activity = host.start(screen.asSubclass(Activity.class));
            host.settle();
            SplashActivity.adCounter = 3;
            activity.findViewById(R.id.txt1).performClick();
            G_Activity6 tips = (G_Activity6) host.settle();
            SplashActivity.adCounter = 3;
            tips.onBackPressed();
            assertEquals(screen, host.settle().getClass());
        }
        SplashActivity.adCounter = 3;
        guide.onBackPressed();
        assertTrue(host.settle() instanceof MainActivity);
        // Every overlay was hidden on the way.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void firstScreenOpensTipsOneInEveryBranch() throws Exception {
        // ads off; facebook ad at the counter; admob ad at the counter; counter not reached
        String[] replies = {null, config(), config("adtype", "admob"), config()};
        // Pairs with the replies above: 3 reaches the config counter and takes the ad branch,
        // while 1 stays below it.
        int[] counters = {1, 3, 3, 1};
        for (int i = 0; i < replies.length; i++) {
            host.launch(replies[i]);
            Activity screen = host.start(G_Activity1.class);
            host.settle();
            SplashActivity.adCounter = counters[i];
            screen.findViewById(R.id.txt1).performClick();
            G_Activity6 tips = (G_Activity6) host.settle();
            assertEquals(1, tips.position);
            // items holds the tip texts, and this is the one expected for position 1.
            assertTrue(tips.items.contains("You have to select Batsman, Bowler, Wicket-Keeper and All Rounder, Captain, Voice-Captain in your team and all of them will get points to choose from and you can select only 7 Players from any one team."));
        }
    }

    @Test
    public void secondScreenLoadsTheAdmobBanner() throws Exception {
        host.launch(config("adtype", "admob"));
        Activity screen = host.start(G_Activity2.class);
        host.settle();
        // Only the banner container is searched, so the text proves the admob banner, not the
        // facebook one, filled it.
        assertTrue(Host.texts(screen.findViewById(R.id.banner)).contains("Ad admob-banner"));
    }
}
