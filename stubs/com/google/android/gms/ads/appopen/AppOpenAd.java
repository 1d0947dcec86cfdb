// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// load() hands a new ad to onAppOpenAdLoaded when the ad unit id is non-empty and calls
// onAppOpenAdFailedToLoad(LoadAdError) otherwise. show() reports the ad as shown and then
// as dismissed; an ad can be shown once, a second show() fails through
// onAdFailedToShowFullScreenContent. Every callback is posted to the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private boolean shown;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback callback) {
        // The request and orientation are ignored here; only the unit id decides the outcome.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                callback.onAppOpenAdLoaded(new AppOpenAd());
            } else {
                callback.onAppOpenAdFailedToLoad(new LoadAdError("Ad unit id is empty"));
            }
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        final boolean alreadyShown = shown;
        shown = true;
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (alreadyShown) {
            handler.post(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError("The ad has already been shown")));
            return;
        }
        handler.post(callback::onAdShowedFullScreenContent);
        handler.post(callback::onAdDismissedFullScreenContent);
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAppOpenAdFailedToLoad(int errorCode) {
        }
    }
}
