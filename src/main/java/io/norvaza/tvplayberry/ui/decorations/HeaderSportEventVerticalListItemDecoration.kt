/*
 * Adds a separate top gap for sport event header rows on top of the spacing from
 * VerticalListItemDecoration.
 */
package io.norvaza.tvplayberry.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.tvplayberry.ui.viewholder.SportEventHeaderViewHolder

class HeaderSportEventVerticalListItemDecoration(
        spaceTop: Int = 0,
        spaceBottom: Int = 0,
        spaceStart: Int = 0,
        spaceEnd: Int = 0,
        spaceFirstTop: Int = 0,
        spaceLastBottom: Int = 0,
        private val spaceHeaderTop: Int = 0
) : VerticalListItemDecoration(
        spaceTop = spaceTop,
        spaceBottom = spaceBottom,
        spaceStart = spaceStart,
        spaceEnd = spaceEnd,
        spaceFirstTop = spaceFirstTop,
        spaceLastBottom = spaceLastBottom,
) {
    /**
     * Base offsets are applied first, then the top is replaced only for a holder whose class is
     * exactly SportEventHeaderViewHolder; subclasses keep the base top. For example, with
     * spaceHeaderTop 24 a header at position 5 gets top 24, while a header at position 0 gets 0
     * even if spaceFirstTop is set.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildViewHolder(view)::class == SportEventHeaderViewHolder::class) {
            outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
                0
            } else {
                spaceHeaderTop
            }
        }
    }
}
