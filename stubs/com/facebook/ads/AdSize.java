// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// The banner size the app asks for.
package com.facebook.ads;

/**
 * An enum here; the real AdSize is a class of size constants.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
