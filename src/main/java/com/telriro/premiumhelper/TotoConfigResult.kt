/*
 * Failure callback that stops the StartupPerformanceTracker instance and sets the shared boolean
 * flag to false, ignoring the failure itself.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.util.PHResult
import kotlin.jvm.internal.Ref

internal class TotoConfigResult(val flag: Ref.BooleanRef) : (PHResult.Failure) -> Unit {
    override fun invoke(failure: PHResult.Failure) {
        StartupPerformanceTracker.get().stop()
        // The BooleanRef is a mutable box, so any holder of the same reference sees this false
        // afterwards.
        flag.element = false
    }
}
