/*
 * Shows one row per LiveTv category and hands each row's holder the category with its channels,
 * plus the adapter's callbacks and width flag. Rows come only from update, which replaces the
 * whole list and redraws it.
 */
package io.norvaza.phonefakescreen.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonefakescreen.ui.viewholder.LinkLiveTvSectionViewHolder

class LinkLiveTvSectionListAdapter(
    private val onDownloadClick: (LiveTv) -> Unit,
    private val adjustWidth: Boolean = false
) : RecyclerView.Adapter<LinkLiveTvSectionViewHolder>() {

    private val dataList: MutableList<LiveTvCategoryAndLiveTvs> = mutableListOf()

    /**
     * Both callbacks default to no-ops and are passed to holders at bind time, so rows bound
     * earlier keep the function they received.
     */
    var onItemClick: (LiveTv) -> Unit = {}
    var onCategoryItemClick: (data: Pair<List<LiveTv>, Int>) -> Unit = {}

    /**
     * Returns the backing list itself, so it reflects later update calls.
     */
    fun getData(): List<LiveTvCategoryAndLiveTvs> {
        return dataList
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkLiveTvSectionViewHolder {
        return LinkLiveTvSectionViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: LinkLiveTvSectionViewHolder, position: Int) {
        dataList.getOrNull(position)?.let {
            holder.update(it, onItemClick, onDownloadClick, onCategoryItemClick, adjustWidth)
        }
    }

    fun update(data: List<LiveTvCategoryAndLiveTvs>) {
        dataList.setAll(data)
        // No per-item diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }

}
