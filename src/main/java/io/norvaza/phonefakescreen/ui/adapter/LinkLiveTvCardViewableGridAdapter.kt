/*
 * Binds LiveTv items into grid view holders that carry the download callback, and sends taps
 * either to a whole-list callback or to the per-item click listener.
 */
package io.norvaza.phonefakescreen.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonefakescreen.ui.viewholder.LinkLiveTvCardViewableGridViewHolder

class LinkLiveTvCardViewableGridAdapter(
    private val onDownloadCLick: (LiveTv) -> Unit,
    private val adjustWidth: Boolean = false
) : AbsSimpleAdapter<LiveTv, LinkLiveTvCardViewableGridViewHolder>() {

    /**
     * When set, this takes priority over onClickListener and receives the full list together with
     * the tapped item's index.
     */
    var onCategoryItemClick: ((data: Pair<List<LiveTv>, Int>) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkLiveTvCardViewableGridViewHolder {
        return LinkLiveTvCardViewableGridViewHolder(onDownloadCLick, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: LinkLiveTvCardViewableGridViewHolder, position: Int) {
        // getOrNull leaves the holder unbound for an out-of-range position instead of throwing.
        getDataList().getOrNull(position)?.let { myList ->
            holder.update(myList)
            holder.setOnClickListener {
                // When onCategoryItemClick is unset, ?. yields null and the elvis falls back to
                // onClickListener; indexOf finds the first equal item, so duplicates resolve to
                // the earliest index.
                onCategoryItemClick?.invoke(Pair(dataList, getDataList().indexOf(myList)))
                    ?: onClickListener.invoke(myList)
            }
        }
        // This runs outside the null check, so it applies even when the position has no item.
        if (adjustWidth)
            holder.setAdjustWidth()
    }

}
