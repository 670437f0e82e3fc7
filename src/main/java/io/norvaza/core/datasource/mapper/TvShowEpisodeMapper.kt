/*
 * Builds Episode records from a TV show episode list response, filling episode fields from the
 * item's meta and show fields from its title, poster and fanart. Progress is looked up in the
 * item's history by season and episode number and resolved against the duration. Null items are
 * dropped and a null data list gives an empty list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowEpisodeItem

object TvShowEpisodeMapper : Mapper<ItemListResponse<TvShowEpisodeItem>, List<Episode>> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowEpisodeItem>) : List<Episode> {
        return data.data?.mapNotNull { mapEpisode(it) } ?: listOf()
    }

    private fun mapEpisode(data: TvShowEpisodeItem?) : Episode? {
        return data?.let {
            // Absent season or episode numbers become 0, which can match a history entry stored
            // under season 0, episode 0.
            val season = data.meta?.episode?.season ?: 0
            val episode = data.meta?.episode?.episode ?: 0
            // Minutes are converted with minsToMills; -1L stands for an unknown duration and also
            // reaches getProgress.
            val duration = data.meta?.episode?.duration?.let { TimeUtils.minsToMills(it) } ?: -1L
            Episode(
                title = data.meta?.episode?.title.orEmpty(),
                tvShowId = data.imdbId.orEmpty(),
                seasonNumber = season,
                episodeNumber = episode,
                description = data.meta?.episode?.plot,
                duration = duration,
                date = data.meta?.episode?.released
                    ?.let {
                        // The release date uses pattern yyyy-MM-dd'T'HH:mm:ss and stays null when
                        // the field is missing.
                        TimeUtils.getDate(
                            date = it,
                            format = "yyyy-MM-dd'T'HH:mm:ss"
                        )
                    },
                imageUrl = data.meta?.episode?.screenshot,
                tvShowTitle = data.meta?.title.orEmpty(),
                tvShowImageUrl = data.meta?.poster,
                tvShowBannerUrl = data.meta?.fanart,
                progress = mapProgress(
                    historyItem = data.history,
                    season = season,
                    episode = episode,
                    duration = duration
                )
            )
        }
    }

    /**
     * Only the first non-null history value whose season and episode both match is used; with no
     * match, getProgress is called on null.
     */
    private fun mapProgress(historyItem: TvShowHistoryItem?, season: Int, episode: Int, duration: Long) : Long {
        return historyItem
            ?.data
            ?.values
            ?.filterNotNull()
            ?.firstOrNull { item -> item.season == season && item.episode == episode}
            .getProgress(duration = duration)
    }
}
