/*
 * Suspending PremiumHelper extension that hands a native ad request and its listener to the ad
 * manager, then returns the resulting PHResult of a View.
 */
package com.telriro.premiumhelper

import android.view.View
import com.telriro.premiumhelper.util.PHResult
import nativeads.NativeAdListener
import nativeads.NativeAdRequest

suspend fun PremiumHelper.loadNativeAdsCommonRxSuspend(
    adRequest: NativeAdRequest,
    adListener: NativeAdListener
): PHResult<View> {
    return adManager.loadNativeAdsCommon(adRequest, adListener)
}
