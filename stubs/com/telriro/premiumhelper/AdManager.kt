// Stand-in for the ads/billing SDK: loads native ads; with no network each ad is a plain placeholder, and none for a premium user.
package com.telriro.premiumhelper

import android.content.Context
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.AdLoadError
import com.telriro.ads.PhShimmerBannerAdView
import com.telriro.ads.applovin.AppLovinNativeAd
import com.telriro.premiumhelper.util.PHResult
import nativeads.NativeAdListener
import nativeads.NativeAdRequest

class AdManager internal constructor(private val context: Context, private val helper: PremiumHelper) {
    private var preloaded: NativeAd? = null

    private fun premiumError() = AdLoadError(AdLoadError.CODE_PREMIUM_USER, "Premium user: no ads")

    private fun failure(error: AdLoadError) = PHResult.Failure(IllegalStateException(error.toString()))

    /** Hands out the ad that [loadNativeAdmobAd] preloaded, once; null when there is none. */
    suspend fun getNativeAdmobAd(): NativeAd? = synchronized(this) {
        preloaded.also { preloaded = null }
    }

    /** Preloads one ad for [getNativeAdmobAd]; false for a premium user or an attempt out of range. */
    suspend fun loadNativeAdmobAd(attempt: Int): Boolean {
        if (attempt !in 0 until MAX_ATTEMPTS || helper.hasActivePurchase()) return false
        synchronized(this) { preloaded = NativeAd() }
        return true
    }

    suspend fun loadAndGetNativeAdmobAd(): PHResult<NativeAd> =
        if (helper.hasActivePurchase()) failure(premiumError()) else PHResult.Success(NativeAd())

    /** Builds the ad's view with the request's context and tells [listener] how it ended. */
    suspend fun loadNativeAdsCommon(request: NativeAdRequest, listener: NativeAdListener): PHResult<View> {
        if (helper.hasActivePurchase()) {
            val error = premiumError()
            listener.onAdFailedToLoad(error)
            return failure(error)
        }
        val view = PhShimmerBannerAdView.placeholder(request.context, NATIVE_HEIGHT_DP)
        listener.onAdLoaded(view)
        return PHResult.Success(view)
    }

    suspend fun loadNativeAppLovinAd(): PHResult<AppLovinNativeAd> =
        if (helper.hasActivePurchase()) {
            failure(premiumError())
        } else {
            PHResult.Success(AppLovinNativeAd(PhShimmerBannerAdView.placeholder(context, NATIVE_HEIGHT_DP)))
        }

    companion object {
        /** Attempts 0 until this one are tried; later ones are refused. */
        const val MAX_ATTEMPTS = 3
        internal const val NATIVE_HEIGHT_DP = 120
    }
}
