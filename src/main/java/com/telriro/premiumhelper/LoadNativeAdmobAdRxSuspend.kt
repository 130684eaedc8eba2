/*
 * Suspending PremiumHelper extension that forwards the attempt number to the ad manager's native
 * AdMob load.
 */
package com.telriro.premiumhelper

suspend fun PremiumHelper.loadNativeAdmobAdRxSuspend(attempt: Int) =
    adManager.loadNativeAdmobAd(attempt)
