package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay

suspend fun PremiumHelper.onHappyMomentSuspend(
    delayMillis: Int,
    activity: AppCompatActivity,
    requestCode: Int,
    callback: () -> Unit
) {
    // A zero or negative delayMillis skips the wait.
    delay(delayMillis.toLong())

    getAdsHelper().showAd(
        activity,
        requestCode,
        callback
    )

    // The in-progress flag stays set for one second after showAd returns, then clears.
    delay(1000L)
    happyMoment.setInProgress(false)
}
