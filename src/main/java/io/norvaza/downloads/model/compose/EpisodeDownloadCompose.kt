/*
 * Represents one episode as a selectable, playable download list item, linked to its show through
 * tvShowId and the show's title and banner. Changing the selection returns a new copy instead of
 * changing this object.
 */
package io.norvaza.downloads.model.compose

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem

/**
 * The default id is built from the show id, season and episode: tvShowId "abc", season 2, episode
 * 5 gives "abc season 2 episode 5".
 */
data class EpisodeDownloadCompose(
    override val title: String,
    val tvShowId: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    override val id: String = "$tvShowId season $seasonNumber episode $episodeNumber",
    override val imageUrl: String? = null,
    override val progress: Long,
    override val progressPercentage: Float? = null,
    val tvShowTitle: String,
    val tvShowBannerUrl: String? = null,
    override val ageRating: AgeRating = AgeRating.NO_RATING,
    override val downloadId: Long? = null,
    override val pathToFile: String? = null,
    override val byteSize: Long? = null,
    override val totalByteSize: Long? = null,
    override val status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
    override val isSelected: Boolean = false
) : DownloadPlayableItem {

    override fun updateSelection(isSelected: Boolean): DownloadClickableItem {
        // A data class copy carries over the current id, so the reselected item keeps the same
        // identity.
        return copy(isSelected = isSelected)
    }
}
