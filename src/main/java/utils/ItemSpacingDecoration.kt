/*
 * Converts 8dp to pixels once, when the decoration is built, then adds that gap above each row
 * after the first.
 */
package utils

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts 8dp of vertical space between consecutive rows of a list.
 */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * toInt truncates: at density 2.625, 8dp gives 21.0 px, and at 1.33 it gives 10.64 px, which
     * is stored as 10.
     */
    private val spacing: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
    ).toInt()

    /**
     * Only top is ever set. A view that has no adapter position reports -1, so it gets no gap
     * either.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row but the first gets the space above it.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}
