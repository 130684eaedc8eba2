/*
 * Suspending PremiumHelper extension that passes the ad manager's native AdMob load-and-get
 * PHResult through unchanged.
 */
package com.telriro.premiumhelper

import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.premiumhelper.util.PHResult

suspend fun PremiumHelper.loadAndGetNativeAdmobAdRxSuspend(): PHResult<NativeAd> {
    return adManager.loadAndGetNativeAdmobAd()
}
