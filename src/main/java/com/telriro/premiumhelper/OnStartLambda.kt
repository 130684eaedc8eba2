/*
 * Each call launches a GlobalScope coroutine to refresh billing purchases and returns without
 * waiting, so the refresh outlives the caller.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class OnStartLambda(val premiumHelper: PremiumHelper) : () -> Unit {
    override operator fun invoke() {
        GlobalScope.launch {
            premiumHelper.billing.refreshPurchases()
        }
    }
}
