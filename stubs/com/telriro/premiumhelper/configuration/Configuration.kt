// Stand-in for the ads/billing SDK: its settings; there is no server, so the remote config is these local values.
package com.telriro.premiumhelper.configuration

/**
 * [values] are what the config fetch serves: [MAIN_SKU] (comma-separated store ids that the
 * premium offering sells) and [HAPPY_MOMENT_DELAY_MILLIS] (wait before the happy-moment ad).
 */
class Configuration(val values: Map<String, String> = DEFAULTS) {

    /** The products that the premium offering sells. */
    class Offering(val offers: List<Offer>) {
        /** One product, by its store id. */
        data class Offer(val sku: String)
    }

    companion object {
        const val MAIN_SKU = "main_sku"
        const val HAPPY_MOMENT_DELAY_MILLIS = "happy_moment_delay_millis"

        val DEFAULTS: Map<String, String> = mapOf(
            MAIN_SKU to "premium_lifetime",
            HAPPY_MOMENT_DELAY_MILLIS to "500"
        )
    }
}
