/*
 * Drives RecyclerView diffing for downloaded-episode rows. Rows match by id. A change in progress,
 * status or downloadProgress yields a non-null payload, so the row is rebound in place rather than
 * swapped with a change animation.
 */
package io.norvaza.playberry.ui.adapter.favorite.diffutil

import androidx.recyclerview.widget.DiffUtil
import io.norvaza.data.entity.download.tvshow.EpisodeDownload

class LastEpisodesDiffUtil : DiffUtil.ItemCallback<EpisodeDownload>() {

    override fun areItemsTheSame(oldItem: EpisodeDownload, newItem: EpisodeDownload): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: EpisodeDownload, newItem: EpisodeDownload): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.progress == newItem.progress &&
                oldItem.status == newItem.status &&
                oldItem.downloadProgress == newItem.downloadProgress
    }

    override fun getChangePayload(oldItem: EpisodeDownload, newItem: EpisodeDownload): Any? {
        // A plain Object carries no data; only its presence marks the change as partial for the
        // adapter.
        if (oldItem.status != newItem.status || oldItem.downloadProgress != newItem.downloadProgress) return Object()
        if (oldItem.progress != newItem.progress) return Object()

        return super.getChangePayload(oldItem, newItem)
    }
}
