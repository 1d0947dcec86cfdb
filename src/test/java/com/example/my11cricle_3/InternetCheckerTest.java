/*
 * Takes the device offline after launch and checks the no-internet dialog on GuideActivity. While
 * still offline, Retry hides the dialog and it comes back within a second of looper time. Once
 * online, Retry closes it for good.
 */
package com.example.my11cricle_3;

import static com.example.my11cricle_3.FakeConfigServer.config;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InternetCheckerTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void retryShowsTheDialogAgainUntilTheConnectionIsBack() throws Exception {
        host.launch(config());
        host.setOnline(false);
        host.start(GuideActivity.class);
        // Picked by its retry button from every dialog shown; if several match, the last one is
        // returned.
        Dialog dialog = Host.noInternetDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
        // While still offline, one second of looper time is enough for the recheck to show the
        // same dialog again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isShowing());

        // Back online before Retry, so the recheck finds a connection and the dialog stays closed
        // after the idle.
        host.setOnline(true);
        dialog.findViewById(R.id.retry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }
}
