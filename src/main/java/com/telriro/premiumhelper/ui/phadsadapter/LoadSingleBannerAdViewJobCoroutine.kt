/*
 * Runs the banner inflate step on Dispatchers.Main to fill viewHolder. Any Exception it throws is
 * logged and swallowed, so the caller only sees the holder's contents.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import logging.Logger

internal class LoadSingleBannerAdViewJobCoroutine(
    private val state: AdLoader,
    private val viewHolder: Ref.ObjectRef<View>
) {
    suspend fun invokeSuspend() {
        try {
            withContext(Dispatchers.Main) {
                LoadSingleBannerAdViewInflateCoroutine(viewHolder).run { state.invokeSuspend() }
            }
        } catch (e: Exception) {
            // If inflation throws, viewHolder keeps its earlier value; a throw from measure leaves
            // the new view stored.
            Logger.error("Failed to load ad: ${e.message}")
        }
    }
}
