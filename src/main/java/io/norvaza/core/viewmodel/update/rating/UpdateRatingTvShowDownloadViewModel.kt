/*
 * Adapts rating updates to TvShowDownload items by casting each one to TvShow, so the show rating
 * calls of ratingRepository can take them.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateRatingTvShowDownloadViewModel @Inject constructor(
    ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateRatingViewModel<TvShowDownload>(ratingRepository, settingsRepository) {

    override suspend fun requestUpdatingRating(item: TvShowDownload) {
        ratingRepository.postTvShowRating(item as TvShow)
    }

    override suspend fun requestDeletingRating(item: TvShowDownload) {
        // As with posting, the cast requires the runtime object to be a TvShow; otherwise
        // ClassCastException is thrown.
        ratingRepository.deleteTvShowRating(item as TvShow)
    }

}
