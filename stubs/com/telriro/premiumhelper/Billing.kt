// Stand-in for the ads/billing SDK: the purchase state; there is no store, so nothing is ever bought.
package com.telriro.premiumhelper

import android.os.SystemClock

/**
 * Answers unpaid. Only a test's own [PremiumHelper.setPurchasedForTest] records a purchase; no key,
 * setting, date or start option does.
 */
class Billing internal constructor() {
    @Volatile
    internal var purchased = false

    private var lastRefreshAt = -1L

    /** How many refreshes ran (a capped one does not count). */
    @Volatile
    var refreshCount = 0
        private set

    fun hasActivePurchase(): Boolean = purchased

    /**
     * Re-reads the purchases. A refresh within [PurchaseRefreshCapping] seconds of the last one is
     * skipped. Answers whether a purchase is active.
     */
    suspend fun refreshPurchases(): Boolean {
        synchronized(this) {
            val now = SystemClock.elapsedRealtime()
            if (lastRefreshAt < 0 || now - lastRefreshAt >= PurchaseRefreshCapping() * 1000L) {
                lastRefreshAt = now
                refreshCount++
            }
        }
        return purchased
    }
}
