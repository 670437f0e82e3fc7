/*
 * Shows one live TV category as a titled row holding a horizontal list of channel cards. The
 * nested list's layout manager and spacing decoration are set once, when the holder is created.
 * Each update sets the title and attaches a freshly built card adapter carrying the category's
 * channels and the click callback.
 */
package io.norvaza.playberry.ui.viewholder.link

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.adapter.link.LinkLiveTvCardViewableGridAdapter
import io.norvaza.playberry.ui.decorations.HorizontalListItemDecoration

class LinkLiveTvSectionViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.link_livetv_section_item_layout,
        parent,
        false
    )
) {
    /**
     * The decoration is added here rather than in update, so rebinding the holder does not stack
     * extra spacing.
     */
    init {
        itemView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val itemDecoration =
                HorizontalListItemDecoration(context.resources.getDimensionPixelOffset(R.dimen.default_margin))
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Every call builds a new adapter and replaces the old one. adjustWidth goes to the adapter,
     * and clicked channels are passed straight to onItemClick.
     */
    fun update(item: LiveTvCategory, onItemClick: (LiveTv) -> Unit, adjustWidth: Boolean = false) {
        itemView.findViewById<MaterialTextView>(R.id.title).apply {
            text = item.category.category.title
        }
        LinkLiveTvCardViewableGridAdapter(adjustWidth).apply {
            setOnClickListener { onItemClick(it) }
            update(item.liveTvs)
            // The adapter is attached only after it has been filled with this category's channels.
            itemView.findViewById<RecyclerView>(R.id.recycler_view).adapter = this
        }
    }
}
