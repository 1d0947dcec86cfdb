// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// The media of a native ad, passed from NativeAd to nativead.MediaView; it holds nothing.
package com.google.android.gms.ads;

public interface MediaContent {
}
