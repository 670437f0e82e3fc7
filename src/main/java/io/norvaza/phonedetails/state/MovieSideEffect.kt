/*
 * A sealed set of one-off events for the movie details screen, so a when over MovieSideEffect can
 * be exhaustive without an else branch.
 */
package io.norvaza.phonedetails.state

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.interfaces.Downloadable

sealed interface MovieSideEffect {
    /**
     * Pairs the movie id with its current download status.
     */
    data class DownloadMovie(val movieId: String, val status: Downloadable.Status): MovieSideEffect
    data class Loading(val isLoading: Boolean): MovieSideEffect
    data class Error(val error: DataErrorType): MovieSideEffect
    /**
     * Carries the whole MovieDownload rather than only its id.
     */
    data class ToggleFavorite(val movie: MovieDownload): MovieSideEffect
    data class Share(val movie: MovieDownload): MovieSideEffect
    data class PlayMovie(val movieId: String, val isDownloaded: Boolean): MovieSideEffect
}
