/*
 * Models a player data load as a closed set of states: loading, an error with its type, or a
 * success variant wrapping one live TV, EPG, movie, TV show, sport or episode payload.
 */
package io.norvaza.phonecoreplayer.stateflow

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.livetv.LiveTv

sealed class PlayerDataStates {
    /**
     * Singleton with no payload, so checks use is or identity rather than field values.
     */
    object Loading : PlayerDataStates()
    data class Error(val error: DataErrorType) : PlayerDataStates()
    data class SuccessLiveTvMedia(val liveVideos: LiveTv) : PlayerDataStates()
    data class SuccessLiveTvEpg(val programs: List<ProgramUi>) : PlayerDataStates()
    data class SuccessMovieMedia(val movie: MovieDownload) : PlayerDataStates()
    /**
     * Same payload type as SuccessMovieMedia, as with the two sport variants; only the subclass
     * tells them apart in a when.
     */
    data class SuccessMovieData(val movie: MovieDownload) : PlayerDataStates()
    data class SuccessTvShowData(val tvShow: TvShowDownload) : PlayerDataStates()
    data class SuccessSportData(val sportEvent: SportEventDownload) : PlayerDataStates()
    data class SuccessSportMedia(val sportEvent: SportEventDownload) : PlayerDataStates()
    data class SuccessEpisodeMedia(val episode: EpisodeDownload) : PlayerDataStates()
}
