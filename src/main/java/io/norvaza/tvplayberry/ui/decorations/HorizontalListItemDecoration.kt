/*
 * Spaces the items of a horizontal list, putting the gap before each item except the first and
 * swapping left and right when the context reports a right-to-left layout.
 */
package io.norvaza.tvplayberry.ui.decorations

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
     * Sets only the start gap; end, top and bottom are 0.
     */
    constructor(spaceHorizontal: Int) : this(spaceHorizontal, 0, 0, 0)

    /**
     * For example, with spaceStart 16 and spaceEnd 4, the second item in left-to-right gets left
     * 16 and right 4, and in right-to-left gets left 4 and right 16. The first item's start side
     * is 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = getSpace(view.context, getStartSpace(view, parent), spaceEnd)
        outRect.right = getSpace(view.context, spaceEnd, getStartSpace(view, parent))
        outRect.top = spaceTop
        outRect.bottom = spaceBottom
    }

    private fun getSpace(context: Context, expectedSpace: Int, rtlSpace: Int): Int {
        return if (context.isRtl()) rtlSpace else expectedSpace
    }

    private fun getStartSpace(view: View, parent: RecyclerView): Int {
        return if (parent.getChildAdapterPosition(view) == 0) 0 else spaceStart
    }
}
