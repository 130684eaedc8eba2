/*
 * Function object whose every call returns the constant 5L.
 */
package com.telriro.premiumhelper

internal object PurchaseRefreshCapping : () -> Long {
    override operator fun invoke(): Long = 5L
}
