/*
 * Inflates the AdLoader's banner layout from its context with no parent view, then appends that
 * view to bannerViews and returns the result of add.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.LayoutInflater

internal class LoadBannerAdInflateCoroutine(private val state: AdLoader) {
    suspend fun invokeSuspend(): Boolean {
        val bannerView = LayoutInflater.from(state.context).inflate(state.bannerLayoutId, null)
        return state.bannerViews.add(bannerView)
    }
}
