/*
 * Shows one category row: its title above a horizontal list of that category's LiveTv items. The
 * layout manager and spacing decoration are set once, when the holder is created. Each call to
 * update builds a fresh grid adapter that receives the click callbacks, the category-click handler
 * and the width flag.
 */
package io.norvaza.phonefakescreen.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonecoreui.decorations.HorizontalListItemDecoration
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.databinding.LinkLivetvSectionItemLayoutBinding
import io.norvaza.phonefakescreen.ui.adapter.LinkLiveTvCardViewableGridAdapter

class LinkLiveTvSectionViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    inflater.inflate(R.layout.link_livetv_section_item_layout, parent, false)
) {
    private val viewBinding by viewBinding(LinkLivetvSectionItemLayoutBinding::bind)
    init {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Added once here because RecyclerView keeps every decoration added to it. Adding one
            // per bind would stack the spacing on recycled rows.
            addItemDecoration(HorizontalListItemDecoration(context.resources.getDimensionPixelOffset(R.dimen.default_margin)))
        }
    }

    fun update(
        item: LiveTvCategoryAndLiveTvs,
        onItemClick: (LiveTv) -> Unit,
        onDownloadClick: (LiveTv) -> Unit,
        onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit,
        adjustWidth: Boolean = false,
    ) {
        viewBinding.title.text = item.category.category.title
        // A new adapter per bind means the callbacks and adjustWidth passed in this call apply to
        // the row's current category.
        val adapter = LinkLiveTvCardViewableGridAdapter(onDownloadClick, adjustWidth).apply {
            setOnClickListener { onItemClick(it) }
            setOnCategoryItemClick(onCategoryItemClick)
            update(item.items)
        }
        viewBinding.recyclerView.adapter = adapter
    }
}
