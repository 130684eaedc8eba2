// Stand-in for the ads/billing SDK: its config service; with no server it serves the local Configuration.
package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PHResult

/** The SDK reads settings only after [fetchConfig] has made the served config the active one. */
class TotoFeature internal constructor(private val configuration: Configuration) {
    @Volatile
    private var active: Map<String, String> = emptyMap()

    /** Serves the config; fails when it has no values. */
    internal fun requestConfig(): PHResult<Map<String, String>> =
        if (configuration.values.isEmpty()) {
            PHResult.Failure(IllegalStateException("No config to serve"))
        } else {
            PHResult.Success(configuration.values.toMap())
        }

    /** Makes the served config the one the SDK reads from now on. */
    fun fetchConfig() {
        active = configuration.values.toMap()
    }

    fun isConfigFetched(): Boolean = active.isNotEmpty()

    internal operator fun get(key: String): String? = active[key]

    /** The offers named by [Configuration.MAIN_SKU] in the active config. */
    internal fun offering(): Configuration.Offering = Configuration.Offering(
        get(Configuration.MAIN_SKU).orEmpty().split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { Configuration.Offering.Offer(it) }
    )
}
