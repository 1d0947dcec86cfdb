// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// A banner: a plain view. loadAd() with a non-empty placement id shows a line of text made
// from the id, posted to the main looper; with an empty id it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final String placementId;

    /**
     * The size is ignored here.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId != null && !placementId.isEmpty()) {
                TextView text = new TextView(getContext());
                text.setText("Ad " + placementId);
                addView(text);
            }
        });
    }
}
