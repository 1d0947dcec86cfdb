// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// Options for native ad loading; the stand-in has none to set.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static final class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
