// Stand-in for the ads/billing SDK: full-screen (interstitial) ads; with no network an ad is only counted.
package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity

class AdsHelper internal constructor(private val helper: PremiumHelper) {

    /** Interstitials shown so far. */
    @Volatile
    var interstitialsShown = 0
        private set

    /**
     * Shows an interstitial over [activity], then calls [callback] (the ad closed). No ad for a
     * premium user or a finishing activity, but the callback still runs. [requestCode] names the
     * caller; no result comes back to it here.
     */
    fun showAd(activity: AppCompatActivity, requestCode: Int, callback: () -> Unit) {
        if (!helper.hasActivePurchase() && !activity.isFinishing && !activity.isDestroyed) {
            interstitialsShown++
        }
        callback()
    }
}
