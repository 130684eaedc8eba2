/*
 * Loads a native ad for the AdLoader's nativeAdRequest and stores the View in currentRef. It
 * stores null when the result is not a success or holds no view, and also when an Exception is
 * logged.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View

import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.PHResult

import kotlin.jvm.internal.Ref

import logging.Logger

internal class LoadSingleNativeAdViewJobCoroutine(
    private val currentRef: Ref.ObjectRef<View?>,
    private val state: AdLoader
) {
    suspend fun invokeSuspend() {
        try {
            val nativeAdView = PremiumHelper.getInstance().loadNativeAd(state.nativeAdRequest)
                .let { (it as? PHResult.Success<*>)?.value as View? }

            currentRef.element = nativeAdView
        } catch (e: Exception) {
            Logger.error("Failed to load ad: ${e.message}")
            currentRef.element = null
        }
    }
}
