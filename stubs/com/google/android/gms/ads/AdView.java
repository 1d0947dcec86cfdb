// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// A banner: a plain view. loadAd() with a non-empty ad unit id shows a line of text made
// from the id, posted to the main looper; with an empty id it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real AdView requires a size before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                TextView text = new TextView(getContext());
                text.setText("Ad " + adUnitId);
                addView(text);
            }
        });
    }
}
