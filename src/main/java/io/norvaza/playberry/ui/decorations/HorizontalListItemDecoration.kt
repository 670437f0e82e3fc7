/*
 * Sets item offsets for a horizontal list. Each item except adapter position 0 gets the start gap,
 * every item gets the end gap, and top and bottom stay fixed. When the view's context is
 * right-to-left, left and right swap.
 */
package io.norvaza.playberry.ui.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

class HorizontalListItemDecoration(
        private val spaceStart: Int,
        private val spaceEnd: Int,
        private val spaceTop: Int = 0,
        private val spaceBottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    /**
     * This form gives spaceHorizontal only as the start gap, with no end, top or bottom space.
     */
    constructor(spaceHorizontal: Int) : this(spaceHorizontal, 0, 0, 0)
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State){
        val context = view.context
        // Example with spaceStart 8 and spaceEnd 4, left to right: item 0 gets left 0 and right 4,
        // item 1 gets left 8 and right 4. Right to left, item 1 gets left 4 and right 8.
        outRect.left = context.getSpace(
                expectedSpace = getStartSpace(view, parent),
                rtlSpace = spaceEnd
        )
        outRect.right = context.getSpace(
                expectedSpace = spaceEnd,
                rtlSpace = getStartSpace(view, parent)
        )
        outRect.top = spaceTop
        outRect.bottom = spaceBottom
    }

    private fun Context.getSpace(expectedSpace: Int, rtlSpace: Int): Int = when {
        isRtl -> rtlSpace
        else -> expectedSpace
    }

    private fun getStartSpace(view: View, parent: RecyclerView): Int {
        return when {
            // A view with no adapter position returns NO_POSITION rather than 0, so it still gets
            // spaceStart.
            parent.getChildAdapterPosition(view) == 0 -> 0
            else -> spaceStart
        }
    }
}
