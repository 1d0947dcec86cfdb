// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// A banner: a plain empty view. loadAd() has no listener to report to, so it only
// records that a load was asked for.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final String placementId;
    private final AdSize adSize;
    private boolean loadRequested;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        loadRequested = true;
    }
}
