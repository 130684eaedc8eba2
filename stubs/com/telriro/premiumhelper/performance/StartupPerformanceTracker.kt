// Stand-in for the ads/billing SDK: times the SDK's start, from initialize until the config fetch ends.
package com.telriro.premiumhelper.performance

import android.os.SystemClock

class StartupPerformanceTracker private constructor() {
    @Volatile
    private var startedAt = -1L

    /** The last start's length in ms, or -1 while running or before any start. */
    @Volatile
    var durationMillis = -1L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
        durationMillis = -1L
    }

    /** Ends the running start; a second stop keeps the first duration. */
    @Synchronized
    fun stop() {
        if (startedAt < 0) return
        durationMillis = SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
    }

    companion object {
        private val tracker = StartupPerformanceTracker()

        @JvmStatic
        fun get(): StartupPerformanceTracker = tracker
    }
}
