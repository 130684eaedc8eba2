package com.telriro.premiumhelper.ui.phadsadapter

/**
 * No comment.
 */
internal class LoadNativeAdCoroutine1(private val state: AdLoader) {
    suspend fun invokeSuspend() {
        throw NullPointerException()
    }
}
