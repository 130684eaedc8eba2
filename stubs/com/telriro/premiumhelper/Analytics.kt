// Stand-in for the ads/billing SDK: its analytics; with no server each event is kept in order and logged.
package com.telriro.premiumhelper

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class Analytics internal constructor() {
    data class Event(val name: String, val params: Map<String, String>)

    private val logged = CopyOnWriteArrayList<Event>()

    /** Every event logged, oldest first. */
    val events: List<Event>
        get() = logged.toList()

    fun logEvent(name: String, params: Map<String, String> = emptyMap()) {
        logged.add(Event(name, params))
        Log.d("Analytics", "$name $params")
    }
}
