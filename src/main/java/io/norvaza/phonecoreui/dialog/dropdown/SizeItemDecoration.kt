package io.norvaza.phonecoreui.dialog.dropdown

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Room before the first row ([top]) and after the last row ([bottom]) of the dropdown list.
 */
class SizeItemDecoration(
    private val top: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = top
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = bottom
    }
}
