/*
 * Shows a list of live TV category sections, one row per LiveTvCategoryAndLiveTvs, each bound to a
 * LinkLiveTvSectionViewHolder that receives the shared click, long-click and focus callbacks. A
 * pending focus target is held until its section row is bound. Each row's scroll state is saved
 * when it is recycled and restored on the next bind at that position.
 */
package io.norvaza.tvplayberry.ui.adapter.link

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.tvplayberry.ui.viewholder.link.LinkLiveTvSectionViewHolder

class LinkLiveTvSectionListAdapter : RecyclerView.Adapter<LinkLiveTvSectionViewHolder>() {

    private val dataList: MutableList<LiveTvCategoryAndLiveTvs> = mutableListOf()

    val data: List<LiveTvCategoryAndLiveTvs> get() = dataList
    /**
     * Pair of section title and channel to focus. Setting it rebinds the first section whose
     * category title equals the pair's first value, so onBindViewHolder can pass the channel to
     * that row. With no match nothing is rebound, and the target waits for a later bind.
     */
    var focusedLiveTv: Pair<String, LiveTv>? = null
        set(value) {
            field = value
            val index = dataList.indexOfFirst { it.category.category.title == value?.first }
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }

    var onFocus: (liveTv: LiveTv, hasFocus: Boolean) -> Unit = { _, _ -> }
    var onLongClick: (liveTv: LiveTv) -> Unit = { }
    var onClick: (liveTv: LiveTv) -> Unit = { }

    /**
     * Bound holders keyed by adapter position; an entry is added on each bind and dropped when
     * that holder is recycled.
     */
    private var holders: MutableMap<Int, LinkLiveTvSectionViewHolder> = mutableMapOf()

    /**
     * Saved scroll state per row, keyed by layout position; written in onViewRecycled and read
     * back before the row is refilled in onBindViewHolder.
     */
    private val scrollState = mutableMapOf<Int, Parcelable?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LinkLiveTvSectionViewHolder(
            context = parent.context,
            inflater = LayoutInflater.from(parent.context),
            parent = parent
    )

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: LinkLiveTvSectionViewHolder, position: Int) {
        holders[position] = holder
        holder.restoreViewHolderState(scrollState[holder.layoutPosition])
        holder.update(
                section = dataList[position],
                onClick = onClick,
                onLongClick = onLongClick,
                onFocus = onFocus
        )
        focusedLiveTv?.let {
            if (dataList[position].category.category.title == it.first) {
                holder.setFocusedLiveTv(it.second)
                // Cleared once its row is bound, so a pending focus is applied at most once.
                focusedLiveTv = null
            }
        }
    }

    override fun onViewRecycled(holder: LinkLiveTvSectionViewHolder) {
        super.onViewRecycled(holder)
        scrollState[holder.layoutPosition] = holder.saveViewHolderState()
        holders.entries.firstOrNull { it.value == holder }?.key?.let { holders.remove(it) }
    }

    /**
     * Replaces every section and redraws all rows, whereas add appends one section and notifies
     * only the new last row.
     */
    fun update(data: List<LiveTvCategoryAndLiveTvs>) {
        dataList.setAll(data)
        notifyDataSetChanged()
    }

    fun add(data: LiveTvCategoryAndLiveTvs) {
        dataList.add(data)
        notifyItemInserted(dataList.lastIndex)
    }
}
