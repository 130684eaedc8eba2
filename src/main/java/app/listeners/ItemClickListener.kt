/*
 * Lets list adapters report taps back to their screen. onItemClick carries the tapped row's image
 * path and its Index entry, which may be null.
 */
package app.listeners

import android.view.View
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index

/**
 * Row taps from the list adapters: a tap with its entry, and the position-only tap the selectable
 * lists report.
 */
interface ItemClickListener {
    fun onItemClick(view: View?, position: Int, imgpath: String, index: Index?)

    fun onItemLongClick(view: View?, position: Int)
}
