/*
 * Sets per-item offsets for a vertical list, so the first item's top and the last item's bottom
 * can differ from the gaps between items; it is open so header-aware subclasses can adjust the
 * result.
 */
package io.norvaza.tvplayberry.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class VerticalListItemDecoration(
        private val spaceTop: Int = 0,
        private val spaceBottom: Int = 0,
        private val spaceStart: Int = 0,
        private val spaceEnd: Int = 0,
        private val spaceFirstTop: Int = 0,
        private val spaceLastBottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
            spaceFirstTop
        } else {
            spaceTop
        }
        // If the adapter is null, the comparison is against null and never matches, so spaceBottom
        // applies. A single-item list gets both spaceFirstTop and spaceLastBottom.
        outRect.bottom = if (parent.getChildAdapterPosition(view) == parent.adapter?.itemCount?.minus(1)) {
            spaceLastBottom
        } else {
            spaceBottom
        }
        outRect.left = spaceStart
        outRect.right = spaceEnd
    }
}
