/*
 * Groups a season's episode downloads and passes a mutable copy of that list to Season, so later
 * changes through Season do not alter episodesDownload.
 */
package io.norvaza.data.entity.download.tvshow

import io.norvaza.data.entity.tvshow.Season

data class SeasonDownload(
    override val index: Int,
    override val number: Int,
    val episodesDownload: List<EpisodeDownload>
) : Season(
    index,
    number,
    episodesDownload.toMutableList()
) {

    /**
     * Episode lists are compared element by element with EpisodeDownload.equals, so progress or
     * download status changes affect season equality.
     */
    override fun equals(other: Any?) =
        this === other ||
                other is SeasonDownload &&
                this.index == other.index &&
                this.number == other.number &&
                this.episodesDownload == other.episodesDownload

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + episodesDownload.hashCode()
        return result
    }
}
