/*
 * Adds horizontal gaps between RecyclerView items, plus fixed top and bottom insets. Left and
 * right are swapped when the view's context is right-to-left. getItemOffsets uses getSpace to pick
 * which value goes on each side, and getStartSpace drops the leading gap for adapter position 0.
 */
package io.norvaza.phonecoreui.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

class HorizontalListItemDecoration
/**
 * @param spaceStart Space before each item except the first one (mirrored in RTL)
 * @param spaceEnd Space after each item (mirrored in RTL)
 */
constructor(
    private val spaceStart: Int,
    private val spaceEnd: Int,
    private val spaceTop: Int = 0,
    private val spaceBottom: Int = 0
) :
    RecyclerView.ItemDecoration() {

    // Puts the whole gap before each item and none after. For example, 8 gives every item except
    // the first left 8 and right 0 in LTR.
    constructor(spaceHorizontal: Int) : this(spaceHorizontal, 0)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With spaceStart 8 and spaceEnd 4, a non-first item gets left 8 and right 4 in LTR, but
        // left 4 and right 8 in RTL.
        outRect.left = getSpace(view.context, getStartSpace(view, parent), spaceEnd)
        outRect.right = getSpace(view.context, spaceEnd, getStartSpace(view, parent))
        outRect.top = spaceTop
        outRect.bottom = spaceBottom
    }

    private fun getSpace(context: Context, expectedSpace: Int, rtlSpace: Int): Int {
        return if (context.isRtl()) {
            rtlSpace
        } else {
            expectedSpace
        }
    }

    private fun getStartSpace(view: View, parent: RecyclerView): Int {
        if (parent.getChildAdapterPosition(view) == 0) return 0
        return spaceStart
    }
}
