package io.norvaza.phonecoreui.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

/**
 * Even spacing around and between the cells of a grid of [gridSize] columns: every column keeps
 * the same width, the outer edges and the first row get [spacing] too.
 */
class VerticalGridItemDecoration(
    private val spacing: Int,
    private val gridSize: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % gridSize
        // For example, 3 columns and 30 px give 30/10, 20/20 and 10/30 px at start/end.
        val start = spacing - column * spacing / gridSize
        val end = (column + 1) * spacing / gridSize
        if (view.context.isRtl()) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
        if (position < gridSize) outRect.top = spacing
        outRect.bottom = spacing
    }
}
