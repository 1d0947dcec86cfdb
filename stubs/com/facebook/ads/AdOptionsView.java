// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// The "ad choices" mark of a native ad: a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    /**
     * The ad and layout are ignored, so nothing is drawn here.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
