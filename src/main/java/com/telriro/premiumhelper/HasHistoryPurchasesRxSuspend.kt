/*
 * Suspending PremiumHelper extension that returns whatever checkHistoryPurchases reports, adding
 * no logic.
 */
package com.telriro.premiumhelper

suspend fun PremiumHelper.hasHistoryPurchasesRxSuspend() = checkHistoryPurchases()
