/*
 * Binds the base favourite toggle to live TV channels. Each LiveTv is passed unchanged to the
 * matching FavoriteRepository add or remove call, and the base class picks which one from
 * isFavorite.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

class UpdateFavoriteLiveTvViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<LiveTv>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: LiveTv) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: LiveTv) {
        favoriteRepository.removeFromFavorite(item)
    }
}
