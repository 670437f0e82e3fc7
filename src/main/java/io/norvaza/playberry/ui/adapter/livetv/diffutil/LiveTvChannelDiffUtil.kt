package io.norvaza.playberry.ui.adapter.livetv.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.livetv.LiveTv

/**
 * Channel rows are the same by id; a changed title, logo, favourite flag or current programme
 * rebinds the row.
 */
class LiveTvChannelDiffUtil : DiffUtil.ItemCallback<LiveTv>() {

    override fun areItemsTheSame(oldItem: LiveTv, newItem: LiveTv): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LiveTv, newItem: LiveTv): Boolean =
        oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl &&
            oldItem.isFavorite == newItem.isFavorite && oldItem.nowProgramTitle == newItem.nowProgramTitle
}
