/*
 * Binds rating updates to Movie items, sending posts and deletions unchanged to the movie-specific
 * methods of ratingRepository.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateRatingMovieViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<Movie>(ratingRepository, settingsRepository) {

    override suspend fun requestUpdatingRating(item: Movie) {
        ratingRepository.postMovieRating(item)
    }

    /**
     * Reached through deleteRating in the base class, which runs it through
     * launchWithErrorHandler.
     */
    override suspend fun requestDeletingRating(item: Movie) {
        ratingRepository.deleteMovieRating(item)
    }

}
