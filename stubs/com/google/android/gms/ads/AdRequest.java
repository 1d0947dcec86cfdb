// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// An ad request; it carries nothing, the ad unit id alone decides the outcome.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
