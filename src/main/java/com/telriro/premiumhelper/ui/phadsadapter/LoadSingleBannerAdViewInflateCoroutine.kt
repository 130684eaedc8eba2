/*
 * Inflates the AdLoader's banner layout into viewHolder, then measures it with two zero specs,
 * which mean UNSPECIFIED, so the view takes its own natural size.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.LayoutInflater
import android.view.View

import kotlin.jvm.internal.Ref

internal class LoadSingleBannerAdViewInflateCoroutine(
    private val viewHolder: Ref.ObjectRef<View>
) {
    suspend fun AdLoader.invokeSuspend() {
        val bannerView = LayoutInflater.from(context).inflate(bannerLayoutId, null)
        viewHolder.element = bannerView
        viewHolder.element?.measure(0, 0)
    }
}
