package io.norvaza.playberry.ui.adapter.favorite.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.livetv.LiveTv

/**
 * Favourite channels are the same by id; a changed title, logo or favourite flag rebinds the card.
 */
class LiveTvDiffUtil : DiffUtil.ItemCallback<LiveTv>() {

    override fun areItemsTheSame(oldItem: LiveTv, newItem: LiveTv): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LiveTv, newItem: LiveTv): Boolean =
        oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl &&
            oldItem.isFavorite == newItem.isFavorite
}
