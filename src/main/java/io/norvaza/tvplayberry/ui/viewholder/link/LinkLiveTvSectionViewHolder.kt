/*
 * Shows one category as a titled horizontal row of live TV cards. Each holder owns its own
 * LinkLiveTvListAdapter, attached once in init. update swaps the row's data and listeners when the
 * holder is rebound, and setFocusedLiveTv moves the row to a given channel. The save/restore pair
 * carries the row's scroll position across rebinding.
 */
package io.norvaza.tvplayberry.ui.viewholder.link

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.adapter.link.LinkLiveTvListAdapter
import io.norvaza.tvplayberry.ui.decorations.HorizontalListItemDecoration

class LinkLiveTvSectionViewHolder(
    val context: Context,
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.livetv_section_item_layout, parent, false)) {

    private val liveTvListAdapter by lazy {
        LinkLiveTvListAdapter()
    }

    init {
        // The lazy adapter is first read here, so it is created together with the holder and
        // reused for every section bound later.
        val horizontalGridView = itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid)

        horizontalGridView.adapter = liveTvListAdapter
        val padding = horizontalGridView.resources.getDimension(R.dimen.padding_normal).toInt()
        horizontalGridView.addItemDecoration(HorizontalListItemDecoration(padding))
    }

    /**
     * Listeners are reassigned on each bind, so callbacks act on the current section's items
     * rather than those of an earlier section.
     */
    fun update(
        section: LiveTvCategoryAndLiveTvs,
        onClick: (LiveTv) -> Unit,
        onLongClick: (LiveTv) -> Unit,
        onFocus: (LiveTv, Boolean) -> Unit
    ) {
        itemView.findViewById<MaterialTextView>(R.id.title_text).text = section.category.category.title
        liveTvListAdapter.update(section.items)
        liveTvListAdapter.onClickListener = onClick
        liveTvListAdapter.onLongClickListener = onLongClick
        liveTvListAdapter.onFocusChangedListener = onFocus
    }

    fun setFocusedLiveTv(liveTv: LiveTv) {
        liveTvListAdapter.focusedLiveTv = liveTv
        itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid)?.let {
            // Looked up by equality in the adapter's data; scrollToPosition jumps there without
            // animation.
            val index = liveTvListAdapter.data.indexOf(liveTv)
            it.scrollToPosition(index)
        }
    }

    fun saveViewHolderState() =
        itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid).layoutManager?.onSaveInstanceState()

    /**
     * Takes the Parcelable from saveViewHolderState. A null state, such as for a row that was
     * never saved, smooth-scrolls back to the first item instead.
     */
    fun restoreViewHolderState(viewHolderState: Parcelable?) =
        if (viewHolderState != null) {
            itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid).layoutManager?.onRestoreInstanceState(
                viewHolderState
            )
        } else {
            scrollToStart()
        }

    private fun scrollToStart() {
        itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid).smoothScrollToPosition(0)
    }
}
