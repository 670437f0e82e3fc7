/*
 * Sets item offsets for a vertical list. The first item uses spaceFirstTop in place of spaceTop,
 * the last uses spaceLastBottom in place of spaceBottom, and start and end map to left and right,
 * or to right and left in right-to-left layouts.
 */
package io.norvaza.playberry.ui.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

class VerticalListItemDecoration(
        private val spaceTop: Int = NO_SPACE,
        private val spaceBottom: Int = NO_SPACE,
        private val spaceStart: Int = NO_SPACE,
        private val spaceEnd: Int = NO_SPACE,
        private val spaceFirstTop: Int = NO_SPACE,
        private val spaceLastBottom: Int = NO_SPACE,
) : RecyclerView.ItemDecoration() {

    companion object {
        private const val NO_SPACE = 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State){
        outRect.top = when(parent.getChildAdapterPosition(view)){
            0 -> spaceFirstTop
            else -> spaceTop
        }
        outRect.bottom = when(parent.getChildAdapterPosition(view)){
            // Example: with 5 items, position 4 matches and gets spaceLastBottom. With no adapter
            // this branch is null, matches no position, and spaceBottom applies. A single item
            // gets both the first-top and last-bottom values.
            parent.adapter?.itemCount?.minus(1) -> spaceLastBottom
            else -> spaceBottom
        }
        if(view.context.isRtl){
            outRect.right = spaceStart
            outRect.left = spaceEnd
        } else {
            outRect.left = spaceStart
            outRect.right = spaceEnd
        }
    }
}
