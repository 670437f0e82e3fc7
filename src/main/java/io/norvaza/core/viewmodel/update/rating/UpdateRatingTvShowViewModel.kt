/*
 * Binds rating updates to TvShow items, passing posts and deletions unchanged to the show-specific
 * methods of ratingRepository.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateRatingTvShowViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<TvShow>(ratingRepository, settingsRepository) {

    /**
     * Reached through postRating in the base class, which wraps it in launchWithErrorHandler.
     */
    override suspend fun requestUpdatingRating(item: TvShow) {
        ratingRepository.postTvShowRating(item)
    }

    override suspend fun requestDeletingRating(item: TvShow) {
        ratingRepository.deleteTvShowRating(item)
    }

}
