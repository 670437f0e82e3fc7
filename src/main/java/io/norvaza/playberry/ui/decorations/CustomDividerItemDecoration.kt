/*
 * Draws a divider drawable over the list below each positioned child except the one holding the
 * adapter's last item. It is inset by the parent padding plus horizontalPadding on both sides.
 */
package io.norvaza.playberry.ui.decorations

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class CustomDividerItemDecoration(
        private val divider: Drawable,
        private val horizontalPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Example: width 1080, side paddings 16 and horizontalPadding 24 give left 40 and right
        // 1040.
        val left = parent.paddingLeft + horizontalPadding
        val right = parent.width - parent.paddingRight - horizontalPadding

        // Without an adapter there is no last position to compare against, so nothing is drawn.
        val adapter = parent.adapter ?: return

        for (child in parent.children) {
            val index = parent.getChildAdapterPosition(child)
            // A child with no adapter position is skipped; the remaining children still get
            // their dividers.
            if (index == RecyclerView.NO_POSITION) {
                continue
            } else if (index != adapter.itemCount - 1){
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. No item offsets are set, so it overlaps whatever
                // lies below.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
