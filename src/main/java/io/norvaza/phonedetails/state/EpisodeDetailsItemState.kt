/*
 * Immutable data for one episode row. It pairs display fields with the DownloadItem fields, so
 * download progress is derived from byteSize and totalByteSize.
 */
package io.norvaza.phonedetails.state

import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonedetails.interfaces.DownloadItem

data class EpisodeDetailsItemState(
    val tvShowId: String,
    val id: String,
    val imageUrl: String?,
    val title: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val description: String?,
    val looksWatched: Boolean,
    val progress: Float,
    val progressIsShowing: Boolean,
    val date: String,
    val duration: String,
    val isDownloaded: Boolean,
    val isEpisodeUnavailable: Boolean = false,
    override val downloadId: Long?,
    override val pathToFile: String?,
    override val byteSize: Long?,
    override val totalByteSize: Long? = null,
    override val status: Downloadable.Status
) : DownloadItem
