/*
 * Holds one snapshot of a details screen: a movie or TV show, watched episode and season markers,
 * loading flag and error.
 */
package io.norvaza.core.stateflow

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

data class DetailsFlowState(
    val movie: Movie?,
    val tvShow: TvShow?,
    val watchedEpisodeIndex: Int?,
    val looksWatchedEpisode: Boolean,
    val watchedSeasonIndex: Int?,
    val looksWatchedSeason: Boolean,
    val isLoading: Boolean,
    val error: DataErrorType?
)
