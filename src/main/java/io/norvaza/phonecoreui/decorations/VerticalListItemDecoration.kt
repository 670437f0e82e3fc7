/*
 * Sets offsets for each item in a vertical RecyclerView. The first adapter position gets
 * spaceFirstTop, the last gets spaceLastBottom, and the rest use spaceTop and spaceBottom. Start
 * and end map to right and left when the context is RTL.
 */
package io.norvaza.phonecoreui.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

class VerticalListItemDecoration(
    private val spaceTop: Int = 0,
    private val spaceBottom: Int = 0,
    private val spaceStart: Int = 0,
    private val spaceEnd: Int = 0,
    private val spaceFirstTop: Int = 0,
    private val spaceLastBottom: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.top =
            if (parent.getChildAdapterPosition(view) == 0) spaceFirstTop
            else spaceTop
        // With no adapter, the left side is null and never matches, so spaceBottom applies. With 5
        // items, only position 4 gets spaceLastBottom.
        outRect.bottom =
            if (parent.adapter?.itemCount?.minus(1) == parent.getChildAdapterPosition(view)) spaceLastBottom
            else spaceBottom
        if (view.context.isRtl()) {
            outRect.right = spaceStart
            outRect.left = spaceEnd
        } else {
            outRect.left = spaceStart
            outRect.right = spaceEnd
        }
    }
}
