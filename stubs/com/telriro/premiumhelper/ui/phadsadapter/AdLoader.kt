// Stand-in for the ads/billing SDK: fills lists of banner and native ad views for an adapter, through the SDK's own load coroutines beside it.
package com.telriro.premiumhelper.ui.phadsadapter

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import nativeads.NativeAdRequest

/**
 * Each load runs on the main dispatcher and starts the next attempt when it ends, so one call with
 * attempt 0 fills up to [MAX_ATTEMPTS] views; a premium user gets none. The banner view is the
 * app's layout [bannerLayoutId]. In a Robolectric test, idle the main looper to let loads run.
 */
class AdLoader(
    val context: Context,
    @LayoutRes val bannerLayoutId: Int,
    val nativeAdRequest: NativeAdRequest
) {
    val bannerViews: MutableList<View> = mutableListOf()
    val nativeViews: MutableList<View> = mutableListOf()

    private val scope = MainScope()

    private fun isPremium() = PremiumHelper.getInstance().hasActivePurchase()

    fun loadBannerAd(attempt: Int) {
        if (attempt >= MAX_ATTEMPTS || isPremium()) return
        scope.launch { LoadBannerAdCoroutine2(this@AdLoader, attempt).invokeSuspend() }
    }

    fun loadNativeAd(request: NativeAdRequest, attempt: Int) {
        if (attempt >= MAX_ATTEMPTS || isPremium()) return
        scope.launch { LoadNativeAdCoroutine2(this@AdLoader, request, attempt).invokeSuspend() }
    }

    /** One banner view, not kept in [bannerViews]; null for a premium user or when inflation fails. */
    suspend fun loadSingleBannerAdView(): View? {
        if (isPremium()) return null
        return coroutineScope {
            val holder = Ref.ObjectRef<View>()
            val job = launch { LoadSingleBannerAdViewJobCoroutine(this@AdLoader, holder).invokeSuspend() }
            LoadSingleBannerAdViewCoroutine2(job).invokeSuspend()
            holder.element
        }
    }

    /** One native ad view for [nativeAdRequest], not kept in [nativeViews]; null when none loads. */
    suspend fun loadSingleNativeAdView(): View? = coroutineScope {
        val current = Ref.ObjectRef<View?>()
        val job = launch { LoadSingleNativeAdViewJobCoroutine(current, this@AdLoader).invokeSuspend() }
        LoadSingleNativeAdViewCoroutine1(job).invokeSuspend()
        current.element
    }

    companion object {
        /** Loads stop after this many attempts. */
        const val MAX_ATTEMPTS = 3
    }
}
