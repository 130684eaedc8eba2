package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

internal class LoadBannerAdCoroutine2(
    private val state: AdLoader,
    private val retryAttempt: Int
) {
    /**
     * Failures are only logged, never rethrown. A Throwable that is not an Exception skips the log
     * but still reaches the next attempt in finally.
     */
    suspend fun invokeSuspend() {
        try {
            withContext(Dispatchers.Main) {
                // Inflation is done on the main dispatcher.
                LoadBannerAdInflateCoroutine(state).invokeSuspend()
            }
        } catch (e: Exception) {
            Logger.error("Failed to load ad: ${e.message}")
        } finally {
            // Moves on to the next banner whether or not this one loaded.
            state.loadBannerAd(retryAttempt + 1)
        }
    }
}
