/*
 * Calling invokeSuspend throws a NullPointerException straight away, on every call.
 */
package com.telriro.premiumhelper.ui.phadsadapter

internal class LoadNativeAdCoroutine1(private val state: AdLoader) {
    suspend fun invokeSuspend() {
        throw NullPointerException()
    }
}
