package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

internal class TotoConfigFetched(val premiumHelper: PremiumHelper) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The timer stops before fetchConfig runs; the argument is ignored, so any value counts.
        StartupPerformanceTracker.get().stop()

        premiumHelper.getTotoFeature().fetchConfig()

        // Store the timestamp of when the config was fetched
        premiumHelper.preferences.putLong("toto_get_config_timestamp", System.currentTimeMillis())
    }
}
