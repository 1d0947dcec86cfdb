/*
 * Exercises the question list in GuideActivity: its row count and view types, and that each
 * question opens its guide screen and the play link. It also covers the browser used when
 * com.android.chrome is removed, admob native rows after a facebook failure, and Back returning
 * home with ads on and off. Rows are clicked through tap, which scrolls first so a holder exists
 * for the row.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void sixQuestionsWithANativeAdBeforeEveryThirdOpenTheirGuideScreens() throws Exception {
        host.launch(config());
        GuideActivity guide = host.start(GuideActivity.class);
        host.settle();
        // Nine rows: six questions, with an ad row at positions 0, 3 and 6, where row % 3 == 0.
        assertEquals(9, guide.adapter.getItemCount());
        for (int row = 0; row < 9; row++) {
            // Ad rows report view type 1 and question rows 0; e.g. row 3 gives 1 and row 4 gives
            // 0.
            assertEquals(row % 3 == 0 ? 1 : 0, guide.adapter.getItemViewType(row));
        }
        // The six questions sit at rows 1, 2, 4, 5, 7 and 8, and G_Activity7, not G_Activity6,
        // follows G_Activity5.
        Class<?>[] screens = {G_Activity1.class, G_Activity2.class, G_Activity3.class, G_Activity4.class, G_Activity5.class, G_Activity7.class};
        int[] rows = {1, 2, 4, 5, 7, 8};
        for (int i = 0; i < screens.length; i++) {
            // 1 is below the config counter of 3, so the tap skips the interstitial and opens the
            // link; resetting every round keeps earlier increments from reaching 3.
            SplashActivity.adCounter = 1;
            tap(guide.recyclerView, rows[i]);
            assertEquals(screens[i], host.settle().getClass());
            // outside() holds only intents for other apps, so entry i is the link from the i-th
            // tap.
            host.assertTab(host.outside().get(i), "https://example.com/play", R.color.purple_500);
        }
    }

    @Test
    public void withoutChromeTheLinkOpensInTheDefaultBrowser() throws Exception {
        host.launch(config());
        // com.android.chrome is removed as both activity and package, and another browser is
        // installed; with checkActivities on, a start that no activity takes fails, as on a
        // device.
        shadowOf(host.app.getPackageManager()).removeActivity(new ComponentName("com.android.chrome", "com.android.chrome.Main"));
        shadowOf(host.app.getPackageManager()).removePackage("com.android.chrome");
        host.installBrowser("org.example.browser");
        shadowOf(host.app).checkActivities(true);
        GuideActivity guide = host.start(GuideActivity.class);
        host.settle();
        tap(guide.recyclerView, 1);
        assertTrue(host.settle() instanceof G_Activity1);
        assertEquals("https://example.com/play", host.outside().get(0).getDataString());
        // No package is set, so the link goes to whichever app handles https rather than a named
        // browser.
        assertNull(host.outside().get(0).getPackage());
    }

    @Test
    public void facebookNativeFailureFillsTheListWithAdmobAds() throws Exception {
        host.launch(config("fb_native", ""));
        GuideActivity guide = host.start(GuideActivity.class);
        host.settle();
        assertEquals(9, guide.adapter.getItemCount());
        // Type 2 marks the admob native row that replaces the facebook one at position 0.
        assertEquals(2, guide.adapter.getItemViewType(0));
        // The ad is set on the row shown on screen.
        assertTrue(((FaqAdapter.FaqUnifiedAdViewHolder) guide.recyclerView.findViewHolderForAdapterPosition(0)).getAdView().isShown());
    }

    @Test
    public void backReturnsHomeWithAdsOnAndOff() throws Exception {
        // Both rounds share one host, first with a config and then with none, and outside()
        // accumulates across them.
        for (String reply : new String[] {config(), null}) {
            host.launch(reply);
            Activity guide = host.start(GuideActivity.class);
            host.settle();
            guide.onBackPressed();
            assertTrue(host.settle() instanceof MainActivity);
        }
        // The first outside entry comes from the round with a config and is the play link.
        host.assertTab(host.outside().get(0), "https://example.com/play", R.color.purple_500);
    }

    private static void tap(RecyclerView list, int row) {
        // RecyclerView only has holders for rows that are laid out; scrolling and idling 100 ms of
        // looper time runs layout, so the lookup below is not null.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt1).performClick();
    }
}
