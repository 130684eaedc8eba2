/*
 * Loads one native ad through PremiumHelper for the given request, passing a new
 * NativeAdLoadListener. A loaded view is appended to state.nativeViews. Each finished attempt then
 * asks the AdLoader for the next one with retryAttempt plus one. That happens whether the load
 * succeeded, returned nothing or threw an ordinary exception, unless the coroutine is no longer
 * active.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.util.PHResult

import logging.Logger

import nativeads.NativeAdRequest

internal class LoadNativeAdCoroutine2(
    private val state: AdLoader,
    private val adRequest: NativeAdRequest,
    private val retryAttempt: Int
) {
    suspend fun invokeSuspend() {
        try {
            // A result that is not PHResult.Success, or that holds a null value, becomes null and
            // nothing is stored.
            val nativeAdView = PremiumHelper.getInstance().loadNativeAdWithListener(adRequest, NativeAdLoadListener())
                .let { (it as? PHResult.Success<*>)?.value as View? }

            if (nativeAdView != null) {
                state.nativeViews.add(nativeAdView)
            }
        } catch (e: CancellationException) {
            // A cancellation is rethrown rather than logged as a failed load.
            throw e
        } catch (e: Exception) {
            Logger.error("Failed to load ad: ${e.message}")
        } finally {
            // Moves on to the next native ad whether or not this one loaded, unless cancelled.
            if (currentCoroutineContext().isActive) state.loadNativeAd(adRequest, retryAttempt + 1)
        }
    }
}
