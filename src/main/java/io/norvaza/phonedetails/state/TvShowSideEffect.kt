/*
 * Defines the closed set of one-off events a TV show details screen can emit, each carrying the
 * data its handler needs.
 */
package io.norvaza.phonedetails.state

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.Downloadable

/**
 * Because the interface is sealed, a when over these cases can be exhaustive without an else
 * branch.
 */
sealed interface TvShowSideEffect {
    data class ToggleFavorite(val tvShow: TvShow) : TvShowSideEffect
    data class Share(val tvShow: TvShowDownload) : TvShowSideEffect
    /**
     * Pairs the season and episode numbers with the episode's Downloadable.Status at the moment
     * the event is created.
     */
    data class DownloadEpisode(
        val tvShow: String,
        val seasonNumber: Int,
        val episodeNumber: Int,
        val status: Downloadable.Status
    ) : TvShowSideEffect

    data class DownloadSeason(val tvShowId: String, val seasonIndex: Int) : TvShowSideEffect
    data class PlayEpisode(
        val tvShowId: String, val seasonNumber: Int,
        val episodeNumber: Int, val isDownloaded: Boolean,
        val isEpisodeUnavailable: Boolean
    ) : TvShowSideEffect

    data class Loading(val isLoading: Boolean) : TvShowSideEffect
    data class Error(val error: DataErrorType) : TvShowSideEffect
}
