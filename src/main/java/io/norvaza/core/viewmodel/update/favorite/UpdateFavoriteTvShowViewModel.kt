/*
 * Binds the favorite-update view model to TvShow items, sending each add or remove request
 * unchanged to the inherited favoriteRepository.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateFavoriteTvShowViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<TvShow>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: TvShow) {
        favoriteRepository.addToFavorite(item)
    }

    /**
     * Mirrors the add hook, so both directions use the same item type and the same repository.
     */
    override suspend fun requestRemovingFromFavorite(item: TvShow) {
        favoriteRepository.removeFromFavorite(item)
    }

}
