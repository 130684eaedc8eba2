/*
 * Suspending PremiumHelper extension that returns the ad manager's nullable native AdMob ad
 * unchanged.
 */
package com.telriro.premiumhelper

import com.google.android.gms.ads.nativead.NativeAd

suspend fun PremiumHelper.getNativeAdmobAdRxSuspend(): NativeAd? {
    return adManager.getNativeAdmobAd()
}
