/*
 * One eagerly created instance, reached through getInstance, holds the flag and at most one
 * listener for the whole process. setConnected stores the flag before calling the listener, so
 * inside shareResults isConnected() already answers true.
 */
package utils

/**
 * Process-wide flag set from the calculator's share menu item. Setting it to true runs the
 * registered listener's [ConnectionListener.shareResults]; one listener is held at a time.
 */
class ConnectionObserver private constructor() {

    /** Implemented by the screen whose results are shared. */
    interface ConnectionListener {
        fun shareResults()
    }

    private var listener: ConnectionListener? = null
    private var connectedState = false

    /** Replaces any earlier listener. */
    fun register(listener: ConnectionListener) {
        this.listener = listener
    }

    fun unregister() {
        listener = null
    }

    fun isConnected(): Boolean = connectedState

    fun setConnected(connected: Boolean) {
        connectedState = connected
        // false only clears the flag. true calls the listener every time, even when the flag was
        // already true, and does nothing when no listener is registered.
        if (connected) listener?.shareResults()
    }

    companion object {
        private val instance = ConnectionObserver()

        fun getInstance(): ConnectionObserver = instance
    }
}
