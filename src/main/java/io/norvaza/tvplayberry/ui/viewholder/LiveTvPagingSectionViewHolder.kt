/*
 * Shows one titled row of live channels in a horizontal grid. Each call to the six-argument update
 * builds a new paging adapter over the category's data source, passes it the click, long-click,
 * focus and buffer callbacks, and attaches it to the grid. The single-item update,
 * setFocusedLiveTv and invalidate all act on the adapter from the latest bind, and do nothing
 * before the first one.
 */
package io.norvaza.tvplayberry.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.adapter.LiveTvPagingAdapter
import io.norvaza.tvplayberry.ui.decorations.HorizontalListItemDecoration

class LiveTvPagingSectionViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.livetv_section_item_layout, parent, false)) {

    private var adapter: LiveTvPagingAdapter? = null
    private var positionCallback: (() -> Int)? = null

    init {
        val horizontalGridView: HorizontalGridView = itemView.findViewById(R.id.horizontal_grid)
        horizontalGridView.adapter = adapter
        // The spacing decoration is added once per holder here, so binding the holder again does
        // not stack decorations.
        horizontalGridView.addItemDecoration(HorizontalListItemDecoration(horizontalGridView.resources.getDimensionPixelSize(R.dimen.default_margin_small)))
    }

    fun update(category: AbsHomeViewModel.PagedCategory<LiveTv>, onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit, onLongClick: (LiveTv) -> Unit, onFocus: (LiveTv, Boolean) -> Unit, bufferCallback: () -> Unit, channelPositionCallback: () -> Int) {
        this.positionCallback = channelPositionCallback
        // Every bind replaces the adapter, so state set on the old adapter, such as focusedLiveTv,
        // is not copied to the new one.
        this.adapter = LiveTvPagingAdapter(category.dataSource).also {
            it.onClick = it.onClick
            it.onCategoryItemClick = onCategoryItemClick
            it.onLongClick = onLongClick
            it.onFocus = onFocus
            it.bufferCallback = bufferCallback
        }

        itemView.findViewById<MaterialTextView>(R.id.title_text).text = category.category.title

        itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid).adapter = adapter
    }

    fun update(item: LiveTv) {
        adapter?.update(item)
    }

    fun setFocusedLiveTv(liveTv: LiveTv) {
        val dataList = adapter?.dataList
        // Null means there is no adapter or list, and -1 means the channel is not in the list;
        // either case skips both the focus change and the scroll.
        val index = if (adapter != null && dataList != null) dataList.indexOf(liveTv) else null
        if (index != null && index >= 0) {
            adapter?.focusedLiveTv = liveTv
            itemView.findViewById<HorizontalGridView>(R.id.horizontal_grid)?.scrollToPosition(index)
        }
    }

    fun invalidate() {
        adapter?.invalidate()
    }
}
