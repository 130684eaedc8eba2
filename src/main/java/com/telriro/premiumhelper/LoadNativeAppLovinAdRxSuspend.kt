/*
 * Suspending PremiumHelper extension that returns the ad manager's AppLovin native ad PHResult
 * unchanged.
 */
package com.telriro.premiumhelper

import com.telriro.ads.applovin.AppLovinNativeAd
import com.telriro.premiumhelper.util.PHResult

suspend fun PremiumHelper.loadNativeAppLovinAdRxSuspend(): PHResult<AppLovinNativeAd> {
    return adManager.loadNativeAppLovinAd()
}
