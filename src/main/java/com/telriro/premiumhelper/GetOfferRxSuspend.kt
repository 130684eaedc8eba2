/*
 * Suspending PremiumHelper extension that forwards the given offer to fetchOffer and returns its
 * result.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration

suspend fun PremiumHelper.getOfferRxSuspend(offer: Configuration.Offering.Offer) = fetchOffer(offer)
