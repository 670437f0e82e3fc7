/*
 * Shows one section holder per LiveTvCategory, and update replaces the whole list and redraws
 * every row. Each bind passes the holder its category, the shared item click callback and the
 * width flag, so all sections report clicks through one function.
 */
package io.norvaza.playberry.ui.adapter.link

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.setAll
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.playberry.ui.viewholder.link.LinkLiveTvSectionViewHolder

class LinkLiveTvSectionListAdapter(
        private val adjustWidth: Boolean = false
) : RecyclerView.Adapter<LinkLiveTvSectionViewHolder>() {

    private val mData: ArrayList<LiveTvCategory> = arrayListOf()

    /**
     * The backing list itself is returned as a read-only List, so callers see later update calls.
     */
    val data: List<LiveTvCategory>
        get() = mData

    /**
     * This is read at bind time, so a callback assigned later only reaches sections bound after
     * the change.
     */
    var onItemClick: (data: LiveTv) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    fun update(data: List<LiveTvCategory>){
        mData.setAll(data)
        // The whole list is refreshed rather than item-level changes, since the old and new lists
        // are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkLiveTvSectionViewHolder{
        val inflater = LayoutInflater.from(parent.context)
        return LinkLiveTvSectionViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LinkLiveTvSectionViewHolder, position: Int){
        // If position falls outside mData, getOrNull skips the bind instead of throwing.
        mData.getOrNull(position)?.let { data ->
            holder.update(data, onItemClick, adjustWidth)
        }
    }

}
