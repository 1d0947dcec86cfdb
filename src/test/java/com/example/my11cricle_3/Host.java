package com.example.my11cricle_3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.example.my11cricle_3.ads.RetrofitClient;
import com.mycricket11.newtodaysport.matchscoreguide.R;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Does the host's part that Robolectric leaves out: creates the provider the manifest declares,
 * runs the main looper while the config request and the stand-in ads answer, and launches each
 * activity the app starts, as Android would. What the app opens is kept in order in
 * {@link #opened}: the activities it launched, and the intents for other apps (custom tabs,
 * shares). As a test rule it also starts the tests' config server.
 */
public class Host implements TestRule {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Object> opened = new ArrayList<>();
    /**
     * One controller per started activity, oldest first. top() is the last.
     */
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public Host() {
        // A new process: Robolectric keeps the app's classes, and so their statics, between tests.
        SplashActivity.adConfig = null;
        SplashActivity.adsEnabled = true;
        InterstitialAdManager.isAdLoaded = true;
        InterstitialAdManager.isFirstAttempt = true;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.admobInterstitialAd = null;
        AppOpenManager.appOpenAd = null;
        AppOpenManager.loadingHelper = null;
        ExitActivity.exitState = 0;
        // Zero counters with both events already sent is a process with no started screen. The
        // first start then counts as coming to the foreground.
        try {
            // A new process also has a new ProcessLifecycleOwner, with no observers and no screens.
            LifecycleOwner owner = ProcessLifecycleOwner.get();
            set(owner, "mRegistry", new LifecycleRegistry(owner));
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // After the reset, so the fresh owner is the one hooked to the application, as the
        // manifest's provider does on a device.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Installed for every test, so links go to custom tabs with Chrome's package unless a test
        // removes it.
        installBrowser("com.android.chrome");
    }

    /** Installs a browser app, which opens web links and has a launcher entry, as Chrome does. */
    public void installBrowser(String packageName) {
        // The activity is the package name plus ".Main". Tests that remove Chrome use the same
        // name.
        ComponentName browser = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(browser, launcher);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
    }

    /** Asserts that {@code link} opens {@code url} in a Chrome custom tab with the toolbar in {@code color}. */
    public void assertTab(Intent link, String url, int color) {
        assertEquals(url, link.getDataString());
        assertEquals("com.android.chrome", link.getPackage());
        // 0 is the default when the extra is missing, so a tab with no toolbar color fails here.
        assertEquals(ContextCompat.getColor(app, color), link.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Before each test body. start also clears the reply and request left by the
                // previous test.
                FakeConfigServer.start();
                test.evaluate();
            }
        };
    }

    /** Launches the app with the config server answering {@code reply} (null: no config), and runs it. */
    public Activity launch(String reply) throws Exception {
        // Set before SplashActivity starts, since the server reads it when the config request
        // arrives.
        FakeConfigServer.reply = reply;
        start(SplashActivity.class);
        return settle();
    }

    /** Stops every screen, as when the app goes to the background, and lets the process see it. */
    public void stopAll() {
        for (ActivityController<? extends Activity> controller : controllers) {
            // The state is read once. A resumed screen is paused, then stopped, in Android's
            // order.
            Lifecycle.State state = ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state == Lifecycle.State.RESUMED) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
        }
        // ProcessLifecycleOwner sends its stop after a short delay, and a second of looper time
        // lets it through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public <T extends Activity> T start(Class<T> activity) {
        return activity.cast(start(new Intent(app, activity)));
    }

    /** Runs the app, a second of its time a step, until it has opened nothing for five steps. */
    public Activity settle() throws Exception {
        // quiet counts steps in a row with nothing started. Any start sets it to -1, which the
        // increment makes 0. So settle always runs at least five one-second steps.
        for (int quiet = 0; quiet < 5; quiet++) {
            // The config request runs on OkHttp's threads, which the looper alone does not wait
            // for.
            waitForNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Robolectric hands the started intents back newest first.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Prepending restores launch order.
                started.add(0, next);
                quiet = -1;
            }
            for (Intent next : started) {
                // Intents for this app's own components become running activities. Anything else,
                // such as custom tabs or shares, is only recorded.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                } else {
                    opened.add(next);
                }
            }
        }
        return top();
    }

    public Activity top() {
        // Throws if nothing has been started yet.
        return controllers.get(controllers.size() - 1).get();
    }

    /** The intents the app sent to other apps. */
    public List<Intent> outside() {
        List<Intent> intents = new ArrayList<>();
        for (Object o : opened) {
            if (o instanceof Intent) {
                intents.add((Intent) o);
            }
        }
        return intents;
    }

    public void setOnline(boolean online) {
        // No active network is how offline appears.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** The no-internet dialog last shown, or null. */
    public static Dialog noInternetDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Found by its retry view. The last match wins, so the newest shown dialog is
            // returned.
            if (dialog.findViewById(R.id.retry) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The words a screen shows: the texts of its shown text views and the descriptions of its images. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children.
        if (!view.isShown()) {
            return texts;
        }
        // An empty TextView adds nothing. A non-empty one adds only its own text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
            controllers.add(controller);
            // Also added to opened, so screens and outside intents share one order.
            opened.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitForNetwork() throws Exception {
        OkHttpClient client = (OkHttpClient) RetrofitClient.getRetrofit().callFactory();
        // At most 200 waits of 50 ms, 10 seconds in all. It stops early once no call is running.
        for (int i = 0; i < 200 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
    }
}
