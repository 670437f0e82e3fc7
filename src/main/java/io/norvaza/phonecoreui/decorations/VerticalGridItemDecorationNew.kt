package io.norvaza.phonecoreui.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

/**
 * Spacing only between the cells of a grid of [itemCount] columns, none at the outer edges; the
 * list sets its own padding. Rows are [spacingHorizontal] apart.
 */
class VerticalGridItemDecorationNew(
    private val spacingHorizontal: Int,
    private val itemCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % itemCount
        // For example, 3 columns and 30 px give 0/20, 10/10 and 20/0 px at start/end.
        val start = column * spacingHorizontal / itemCount
        val end = spacingHorizontal - (column + 1) * spacingHorizontal / itemCount
        if (view.context.isRtl()) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
        outRect.bottom = spacingHorizontal
    }
}
