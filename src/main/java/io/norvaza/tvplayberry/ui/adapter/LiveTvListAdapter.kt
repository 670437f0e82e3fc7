/*
 * Binds LiveTv items into LiveTvItemViewHolder rows, sending clicks to onClickListener and, if
 * configured, widening rows and setting a next-focus target. Focus is restored in two steps.
 * updateFocus copies a LiveTv stored in the LifecycleBuffer into focusedLiveTv. The next bind of
 * an equal item then requests focus and clears the field.
 */
package io.norvaza.tvplayberry.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.ui.viewholder.LiveTvItemViewHolder

class LiveTvListAdapter(
    private val adjustWidth: Boolean = false,
    private val buffer: LifecycleBuffer? = null
) : AbsFavorableAdapter<LiveTv, LiveTvItemViewHolder>() {
    var focusedLiveTv: LiveTv? = null
    var nextFocusId: Int? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvItemViewHolder {
        return LiveTvItemViewHolder(parent.context, LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: LiveTvItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setOnClickListener {
            onClickListener(dataList[position])
        }
        // Matching uses LiveTv's equals; nulling focusedLiveTv afterwards means focus is requested
        // once, not on every rebind.
        if (dataList[position] == focusedLiveTv) {
            holder.requestFocus()
            focusedLiveTv = null
        }
        if (adjustWidth) {
            holder.setAdjustWidth()
        }
        nextFocusId?.let {
            holder.setNextFocus(it)
        }
    }

    fun updateFocus() {
        // The safe cast leaves focusedLiveTv unchanged when there is no buffer, the key is absent
        // or the stored value is not a LiveTv.
        val focusLiveTv = buffer?.get("FOCUS_LIVE_TV") as? LiveTv
        if (focusLiveTv != null) {
            focusedLiveTv = focusLiveTv
        }
    }
}
