package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import logging.Logger

internal class LoadBannerAdCoroutine2(
    private val state: AdLoader,
    private val retryAttempt: Int
) {
    /**
     * Failures are only logged, never rethrown, except a cancellation, which also stops the next
     * attempt. A Throwable that is not an Exception skips the log but still reaches the next
     * attempt in finally.
     */
    suspend fun invokeSuspend() {
        try {
            withContext(Dispatchers.Main) {
                // Inflation is done on the main dispatcher.
                LoadBannerAdInflateCoroutine(state).invokeSuspend()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("Failed to load ad: ${e.message}")
        } finally {
            // Moves on to the next banner whether or not this one loaded, unless cancelled.
            if (currentCoroutineContext().isActive) state.loadBannerAd(retryAttempt + 1)
        }
    }
}
