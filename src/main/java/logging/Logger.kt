/*
 * Gives every app message the same tag so that they can be filtered together in logcat.
 */
package logging

import android.util.Log

/**
 * Writes messages to android.util.Log under one tag.
 */
object Logger {
    private const val TAG = "Logger"

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }
}
