/*
 * Immutable movie details state that also implements DownloadItem, so one object carries both
 * display data and download progress.
 */
package io.norvaza.phonedetails.state

import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonedetails.interfaces.DownloadItem

/**
 * Every field has a default, so MovieDetailsState() gives an empty state with status
 * NOT_DOWNLOADED that copy() can fill in.
 */
data class MovieDetailsState(
    val movieId: String? = null,
    val duration: String? = null,
    val bannerState: PlayableBannerState? = null,
    val playableInfoState: PlayableInfoState? = null,
    override val downloadId: Long? = null,
    override val pathToFile: String? = null,
    override val byteSize: Long? = null,
    override val totalByteSize: Long? = null,
    override val status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED
): DownloadItem
