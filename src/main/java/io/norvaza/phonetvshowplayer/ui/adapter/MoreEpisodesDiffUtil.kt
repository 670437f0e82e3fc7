package io.norvaza.phonetvshowplayer.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.download.tvshow.EpisodeDownload

/**
 * Episodes are the same item by id; a row is rebound when its progress or download state changes.
 */
class MoreEpisodesDiffUtil : DiffUtil.ItemCallback<EpisodeDownload>() {

    override fun areItemsTheSame(oldItem: EpisodeDownload, newItem: EpisodeDownload): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: EpisodeDownload, newItem: EpisodeDownload): Boolean =
        oldItem.id == newItem.id &&
            oldItem.progress == newItem.progress &&
            oldItem.status == newItem.status &&
            oldItem.downloadProgress == newItem.downloadProgress
}
