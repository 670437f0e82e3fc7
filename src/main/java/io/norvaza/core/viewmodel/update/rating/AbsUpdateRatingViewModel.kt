/*
 * Gives the shared entry points for changing a Rateable item's rating. postRating and deleteRating
 * each hand a suspend call to launchWithErrorHandler, and subclasses supply the repository request
 * for their concrete item type.
 */
package io.norvaza.core.viewmodel.update.rating

import io.norvaza.core.datasource.repository.RatingRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.interfaces.Rateable

abstract class AbsUpdateRatingViewModel<T>(
    protected val ratingRepository: RatingRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) where T : Rateable {

    fun postRating(item: T) {
        launchWithErrorHandler {
            requestUpdatingRating(item)
        }
    }

    fun deleteRating(item: T) {
        launchWithErrorHandler {
            requestDeletingRating(item)
        }
    }

    /**
     * Subclasses implement these two hooks; the public methods here never call the repository
     * themselves.
     */
    protected abstract suspend fun requestUpdatingRating(item: T)
    protected abstract suspend fun requestDeletingRating(item: T)

}
