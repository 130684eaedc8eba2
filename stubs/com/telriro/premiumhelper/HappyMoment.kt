// Stand-in for the ads/billing SDK: the "happy moment" state (an ad after a success), one at a time.
package com.telriro.premiumhelper

class HappyMoment internal constructor() {
    @Volatile
    private var inProgress = false

    fun isInProgress(): Boolean = inProgress

    fun setInProgress(inProgress: Boolean) {
        this.inProgress = inProgress
    }

    /** Marks a happy moment as started; false while another one is still in progress. */
    @Synchronized
    internal fun tryStart(): Boolean {
        if (inProgress) return false
        inProgress = true
        return true
    }
}
