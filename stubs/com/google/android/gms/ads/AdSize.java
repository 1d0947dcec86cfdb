// Stand-in for Google Mobile Ads, used so the app runs under Robolectric.
// The banner size the app asks for.
package com.google.android.gms.ads;

/**
 * An enum here; the real AdSize is a class.
 */
public enum AdSize {
    BANNER
}
