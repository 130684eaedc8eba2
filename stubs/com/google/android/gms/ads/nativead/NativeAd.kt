// Stand-in for the mobile ads library: a loaded native ad; with no network it carries no content.
package com.google.android.gms.ads.nativead

/**
 * The library's NativeAd is an abstract class with getters and destroy(); this one has no members.
 */
class NativeAd internal constructor()
