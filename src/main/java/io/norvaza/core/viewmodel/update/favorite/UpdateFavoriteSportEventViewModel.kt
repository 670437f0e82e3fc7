/*
 * Binds the generic favorite-update view model to SportEvent items, passing each add or remove
 * request straight to the inherited favoriteRepository with no conversion.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.SportEvent
import javax.inject.Inject

class UpdateFavoriteSportEventViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<SportEvent>(favoriteRepository, settingsRepository) {

    /**
     * Because this is a suspend function, it can only be called from a coroutine or another
     * suspend function.
     */
    override suspend fun requestAddingToFavorite(item: SportEvent) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: SportEvent) {
        favoriteRepository.removeFromFavorite(item)
    }

}
