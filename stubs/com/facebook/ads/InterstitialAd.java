// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// A load succeeds when the placement id is non-empty and fails through onError otherwise;
// show() reports the ad as displayed and then as dismissed. Every callback is posted to
// the main looper, never delivered inside the call that caused it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again, reporting to the listener of the last config. */
    public void loadAd() {
        final InterstitialAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId != null && !placementId.isEmpty()) {
                loaded = true;
                if (target != null) {
                    target.onAdLoaded(this);
                }
            } else {
                loaded = false;
                if (target != null) {
                    target.onError(this, new AdError("Placement id is empty"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad; it is then used up until loaded again. */
    public void show() {
        // Nothing is returned here, while the real show() returns whether it showed the ad.
        if (!loaded) {
            return;
        }
        loaded = false;
        final InterstitialAdListener target = listener;
        if (target == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> target.onInterstitialDisplayed(this));
        handler.post(() -> target.onInterstitialDismissed(this));
    }

    public static final class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
