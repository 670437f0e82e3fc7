/*
 * Grid adapter that creates a LinkLiveTvCardViewableGridViewHolder for each LiveTv item and, when
 * built with adjustWidth set, asks each bound holder to adjust its width.
 */
package io.norvaza.playberry.ui.adapter.link

import android.view.LayoutInflater
import android.view.ViewGroup

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.LiveTv
import io.norvaza.playberry.ui.viewholder.link.LinkLiveTvCardViewableGridViewHolder

class LinkLiveTvCardViewableGridAdapter(
        private val adjustWidth: Boolean = false
) : AbsSimpleAdapter<LiveTv, LinkLiveTvCardViewableGridViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkLiveTvCardViewableGridViewHolder {
        return LinkLiveTvCardViewableGridViewHolder(
            LayoutInflater.from(parent.context),
            parent
        )
    }

    override fun onBindViewHolder(holder: LinkLiveTvCardViewableGridViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The inherited bind runs first, and the width adjustment follows on every bind, so a
        // recycled holder gets it again; with the default false only the inherited binding
        // happens.
        if(adjustWidth) {
            holder.setAdjustWidth()
        }
    }
}
