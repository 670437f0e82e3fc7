/*
 * Base for live-TV channel adapters: each bind shows the channel, forwards clicks and focus
 * changes to the inherited listeners and sets an optional next-focus id. updateFocus copies a
 * channel from the optional buffer, and the next bind of an equal channel requests focus.
 */
package io.norvaza.tvplayberry.ui.adapter.link

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.tvplayberry.ui.viewholder.link.AbsLinkLiveTvViewHolder

abstract class AbsLiveTvAdapter<T : AbsLinkLiveTvViewHolder>(private val buffer: LifecycleBuffer? = null) : AbsSimpleAdapter<LiveTv, T>() {

    var nextFocusId: Int? = null

    /**
     * Channel waiting for focus, matched against bound channels with equals.
     */
    var focusedLiveTv: LiveTv? = null

    override fun onBindViewHolder(holder: T, position: Int) {
        dataList.getOrNull(position)?.also {
            holder.update(it)
        }
        holder.setOnClickListener {
            onClickListener.invoke(dataList[position])
        }
        holder.onFocus = { item, focused ->
            onFocusChangedListener.invoke(item, focused)
        }
        if (dataList[position] == focusedLiveTv) {
            holder.requestFocus()
            // Cleared so the request fires once and not on later rebinds.
            focusedLiveTv = null
        }
        nextFocusId?.also {
            holder.setNextFocus(it)
        }
    }

    // Picks up the channel stored in the buffer so it gets focus on the next bind
    fun updateFocus() {
        (buffer?.get("FOCUS_LIVE_TV") as? LiveTv)?.also {
            focusedLiveTv = it
        }
    }

}
