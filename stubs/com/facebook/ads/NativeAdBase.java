// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// Loading of a native ad: succeeds when the placement id is non-empty (onAdLoaded with
// this ad) and fails through onError otherwise, always posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    final String placementId;
    boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener target = config.listener;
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

    /** Nothing is tracked on registered views, so there is nothing to undo. */
    public void unregisterView() {
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        private NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
