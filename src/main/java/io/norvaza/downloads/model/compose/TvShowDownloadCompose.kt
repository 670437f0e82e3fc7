/*
 * Represents a downloaded TV show as a selectable list entry whose equality checks the display
 * fields, the selection flag and the statuses of the episodes returned by allEpisodes, not the
 * season objects. updateSelection returns a copy with only the flag changed, leaving the other
 * fields as they are.
 */
package io.norvaza.downloads.model.compose

import io.norvaza.data.entity.download.tvshow.SeasonDownload
import io.norvaza.data.enumes.AgeRating
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.utils.allEpisodes

data class TvShowDownloadCompose(
    override val id: String,
    override val title: String,
    override val imageUrl: String? = null,
    val bannerUrl: String? = null,
    override val ageRating: AgeRating = AgeRating.NO_RATING,
    val seasonsDownload: List<SeasonDownload> = emptyList(),
    override val isSelected: Boolean = false,
) : DownloadClickableItem {

    // Seasons are compared only by the statuses of their episodes
    override fun equals(other: Any?) = if (other is TvShowDownloadCompose
    ) {
        // Status lists are compared in order, so the same statuses in a different episode order
        // make the items unequal.
        val statusList = allEpisodes.map { it.status }
        val otherStatusList = other.allEpisodes.map { it.status }
        id == other.id
                && title == other.title
                && imageUrl == other.imageUrl
                && bannerUrl == other.bannerUrl
                && ageRating == other.ageRating
                && isSelected == other.isSelected
                && statusList == otherStatusList
    } else false

    /**
     * Hashes the same values that equals compares, so items that are equal also share a hash.
     */
    override fun hashCode() = listOf(id, title, imageUrl, bannerUrl, ageRating, isSelected, allEpisodes.map { it.status }).hashCode()

    override fun updateSelection(isSelected: Boolean): DownloadClickableItem = copy(isSelected = isSelected)
}
