/*
 * Exercises the tips list G_Activity6, opened with a position extra. Each test first launches the
 * app with a chosen config so the ad settings are in place, then starts the tips screen and
 * settles the main looper so posted ad callbacks run. It then checks the row count, the view type
 * of each row, and where Back leads.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void twoTipsWithAnAdBeforeEachAndBackReturnsToTheirScreen() throws Exception {
        host.launch(config());
        G_Activity6 tips = (G_Activity6) host.start(new Intent(host.app, G_Activity6.class).putExtra("position", 3));
        host.settle();
        assertEquals(4, tips.adapter.getItemCount());
        for (int row = 0; row < 4; row++) {
            // Even rows have view type 1 and odd rows 0. With 4 rows, rows 0 and 2 are type 1 and
            // rows 1 and 3 are type 0.
            assertEquals(row % 2 == 0 ? 1 : 0, tips.adapter.getItemViewType(row));
        }
        // A second press while the first waits opens nothing more.
        tips.onBackPressed();
        tips.onBackPressed();
        assertTrue(host.settle() instanceof G_Activity3);
        // Exactly one G_Activity3 proves the second Back press started no second copy.
        assertEquals(1, host.opened.stream().filter(o -> o instanceof G_Activity3).count());
        // The first outside launch is checked against the play link and the purple_500 color.
        host.assertTab(host.outside().get(0), "https://example.com/play", R.color.purple_500);
    }

    @Test
    public void admobAdsAreSetOnTheRowsShown() throws Exception {
        // An empty fb_native value makes row 0 take view type 2, whose ad view must be on screen.
        host.launch(config("fb_native", ""));
        G_Activity6 tips = (G_Activity6) host.start(new Intent(host.app, G_Activity6.class).putExtra("position", 1));
        host.settle();
        assertEquals(2, tips.adapter.getItemViewType(0));
        assertTrue(((MixedAdapter.MixedUnifiedAdViewHolder) tips.recyclerView.findViewHolderForAdapterPosition(0)).getAdView().isShown());
    }

    @Test
    public void backWithAdsOffReturnsToTheirScreen() throws Exception {
        host.launch(null);
        G_Activity6 tips = (G_Activity6) host.start(new Intent(host.app, G_Activity6.class).putExtra("position", 6));
        host.settle();
        // With no config, position 6 yields only 2 rows.
        assertEquals(2, tips.adapter.getItemCount());
        tips.onBackPressed();
        assertTrue(host.settle() instanceof G_Activity7);
    }
}
