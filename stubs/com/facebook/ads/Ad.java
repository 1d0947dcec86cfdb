// Stand-in for Facebook Audience Network, used so the app runs under Robolectric.
// Marks every ad object; listeners receive the ad itself as their Ad argument.
package com.facebook.ads;

/**
 * Empty here; the real Ad declares methods such as destroy.
 */
public interface Ad {
}
