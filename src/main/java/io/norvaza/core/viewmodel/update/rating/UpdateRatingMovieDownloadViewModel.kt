/*
 * Adapts rating updates to MovieDownload items by casting each one to Movie, so the movie rating
 * calls of ratingRepository serve downloads too.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateRatingMovieDownloadViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<MovieDownload>(ratingRepository, settingsRepository) {

    override suspend fun requestUpdatingRating(item: MovieDownload) {
        // The cast succeeds only if the runtime object is also a Movie; otherwise Kotlin throws
        // ClassCastException.
        ratingRepository.postMovieRating(item as Movie)
    }

    override suspend fun requestDeletingRating(item: MovieDownload) {
        ratingRepository.deleteMovieRating(item as Movie)
    }

}
