/*
 * Shows an app-open ad each time the whole process comes to the foreground, and loads one first
 * when none is held. A process ON_START calls onStart, which calls showAd. With no ad held, showAd
 * calls loadAd, and the load callback stores the ad in the static appOpenAd and calls showAd
 * again. The ad, the showing flag, the current activity and the loading dialog are all static, so
 * every instance shares them. Dismissing the ad clears appOpenAd, so the next start loads a fresh
 * one; when the dismissal comes from the exit screen, it also closes the app.
 */
package com.example.my11cricle_3;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null until the first load, and again after a dismissal or a failed show. isAdAvailable tests
     * only this field.
     */
    public static AppOpenAd appOpenAd;
    /**
     * Set true only in onAdShowedFullScreenContent and set false on dismissal. It stops showAd
     * from showing a second ad over one already on screen.
     */
    private static boolean isShowingAd;
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds the activity passed to the latest constructor call. Both the load and the show use it
     * as their context.
     */
    public static Activity currentActivity;
    public static LoadingHelper loadingHelper;
    private long lastAdTime = 0;

    /**
     * Constructing the manager starts the whole flow. It records the activity, puts up the loading
     * dialog and hooks process ON_START. The dialog stays up until a load fails, or an ad shows or
     * fails to show.
     */
    public AppOpenManager(Activity activity) {
        currentActivity = activity;
        loadingHelper=new LoadingHelper(currentActivity);
        // Activity.registerActivityLifecycleCallbacks exists only from API 29 (Q), so older
        // devices skip this step. The callbacks registered here have empty bodies either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this);
        }
        // This observer is what makes onStart run whenever the app as a whole returns to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadingHelper=new LoadingHelper(activity);
        loadingHelper.show();
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static boolean isAdAvailable() {
        return (appOpenAd != null);
    }

    /**
     * Returns at once while an ad is held, so repeated calls do not stack loads. Both failure
     * callbacks only drop the loading dialog and leave appOpenAd null, so the next showAd call
     * tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdFailedToLoad(int i) {
                super.onAppOpenAdFailedToLoad(i);
                loadingHelper.dismiss();

            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                super.onAppOpenAdFailedToLoad(loadAdError);
                loadingHelper.dismiss();
            }

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                super.onAppOpenAdLoaded(ad);
                // A freshly loaded ad is stored and then shown right away, rather than waiting for
                // the next start.
                appOpenAd = ad;

                showAd();

            }
        };
        AdRequest request = createAdRequest();
        // The ad unit comes from SplashActivity.adConfig, so that config must be set before the
        // first load.
        AppOpenAd.load(
                currentActivity, SplashActivity.adConfig.getAppOpenAds(), request,
                1, loadCallback);
    }

    /**
     * Shows the held ad only when none is already on screen. Otherwise it falls through to loadAd,
     * which returns at once if an ad is held, so a call made during a showing does nothing.
     */
    public void showAd() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad here means the next showAd finds none and starts a
                            // new load.
                            appOpenAd = null;
                            isShowingAd = false;
                            // Closing from the exit screen: leave the app shortly after the ad is dismissed
                            if(ExitActivity.exitState==1)
                            {
                                // Moving exitState on to 2 keeps a later dismissal from scheduling
                                // this exit again.
                                ExitActivity.exitState=2;
                                Handler handler = new Handler();
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        currentActivity.finishAffinity();
                                    }
                                };
                                // finishAffinity runs 2000 ms after the dismissal. It finishes
                                // currentActivity and the activities below it in its task that
                                // share its affinity.
                                handler.postDelayed(runnable,2000);
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that failed to show is let go, so the next start loads a new one.
                            appOpenAd = null;
                            loadingHelper.dismiss();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            loadingHelper.dismiss();
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs on each ON_START of the whole process, not of a single activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAd();
    }
}
