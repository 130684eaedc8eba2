// Stand-in for the ads/billing SDK: why an ad did not load.
package com.telriro.ads

data class AdLoadError(val code: Int, val message: String) {
    companion object {
        /** The user is premium: no ads are loaded. */
        const val CODE_PREMIUM_USER = 1
    }
}
