package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View

import com.telriro.ads.AdLoadError

import logging.Logger

import nativeads.NativeAdListener

/**
 * Only logs the native ad callbacks: a failed load at error level with its error, a loaded ad at
 * debug level.
 */
class NativeAdLoadListener : NativeAdListener {
    override fun onAdFailedToLoad(error: AdLoadError) {
        Logger.error("onAdFailedToLoad()-> Error: $error")
    }

    override fun onAdLoaded(adView: View) {
        Logger.debug("onAdLoaded()-> called")
    }
}
