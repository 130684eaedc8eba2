/*
 * Suspends until the given Job finishes; join does not rethrow the Job's failure.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.Job

internal class LoadSingleBannerAdViewCoroutine2(
    private val state: Job
) {
    suspend fun invokeSuspend() {
        state.join()
    }
}
