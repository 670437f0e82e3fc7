/*
 * Builds EpisodeDownload records from a TV show episode list response, taking episode details from
 * the item's meta and show details from its title, poster and fanart. Watch progress comes from
 * the item's history, matched by season and episode number and resolved against the duration. A
 * null data list gives an empty list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowEpisodeItem

object TvShowEpisodeDownloadMapper : Mapper<ItemListResponse<TvShowEpisodeItem>, List<EpisodeDownload>> {

    override fun fromRequestToResult(data: ItemListResponse<TvShowEpisodeItem>) : List<EpisodeDownload> {
        return data.data?.mapNotNull { mapEpisode(it) } ?: listOf()
    }

    private fun mapEpisode(data: TvShowEpisodeItem?) : EpisodeDownload? {
        return data?.let {
            // Missing season or episode numbers default to 0, so such an episode can still match a
            // history entry recorded as season 0, episode 0.
            val season = data.meta?.episode?.season ?: 0
            val episode = data.meta?.episode?.episode ?: 0
            // Duration is converted from minutes with minsToMills; -1L marks an unknown duration
            // and is passed on to getProgress too.
            val duration = data.meta?.episode?.duration?.let { TimeUtils.minsToMills(it) } ?: -1L
            EpisodeDownload(
                title = data.meta?.episode?.title.orEmpty(),
                tvShowId = data.imdbId.orEmpty(),
                seasonNumber = season,
                episodeNumber = episode,
                description = data.meta?.episode?.plot,
                duration = duration,
                date = data.meta?.episode?.released
                    ?.let {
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
     * Null history values are dropped and only the first entry matching both numbers is used;
     * getProgress runs even when nothing matches, on a null receiver.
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
