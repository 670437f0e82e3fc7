/*
 * Base for view models that switch an item's favourite status. Each toggle reads the item's
 * isFavorite flag. It then runs one of two abstract suspend requests in a coroutine started by
 * launchWithErrorHandler. Each subclass maps these requests to its FavoriteRepository call.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.interfaces.Favorable

abstract class AbsUpdateFavoriteViewModel<T : Favorable>(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * This is read once at construction, so a later profile change in settings is not seen here.
     */
    val currentProfileBackendId: String = settingsRepository.getCurrentProfileBackendId()

    /**
     * A null user id is stored as an empty string.
     */
    val currentUserId: String = settingsRepository.getUserId().orEmpty()

    fun toggleFavorite(item: T) {
        launchWithErrorHandler {
            if (item.isFavorite) {
                requestRemovingFromFavorite(item)
            } else {
                requestAddingToFavorite(item)
            }
        }
    }

    fun newToggleFavorite(item: T) {
        launchWithErrorHandler {
            if (item.isFavorite) {
                requestAddingToFavorite(item)
            } else {
                requestRemovingFromFavorite(item)
            }
        }
    }

    protected abstract suspend fun requestAddingToFavorite(item: T)

    protected abstract suspend fun requestRemovingFromFavorite(item: T)
}
