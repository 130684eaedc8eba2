package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay

suspend fun PremiumHelper.onHappyMomentSuspend(
    delayMillis: Int,
    activity: AppCompatActivity,
    requestCode: Int,
    callback: () -> Unit
) {
    try {
        // A zero or negative delayMillis skips the wait.
        delay(delayMillis.toLong())

        getAdsHelper().showAd(
            activity,
            requestCode,
            callback
        )

        // The in-progress flag stays set for one second after showAd returns, then clears; it
        // also clears when the wait is cancelled or showAd throws.
        delay(1000L)
    } finally {
        happyMoment.setInProgress(false)
    }
}
