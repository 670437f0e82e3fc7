/*
 * Lets favorite updates work on TvShowDownload items by casting each one to TvShow before handing
 * it to the inherited favoriteRepository, so downloads and plain shows use the same favorite
 * calls.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class UpdateFavoriteTvShowDownloadViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<TvShowDownload>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: TvShowDownload) {
        // The cast succeeds only when the runtime object is also a TvShow; otherwise Kotlin throws
        // ClassCastException.
        favoriteRepository.addToFavorite(item as TvShow)
    }

    override suspend fun requestRemovingFromFavorite(item: TvShowDownload) {
        favoriteRepository.removeFromFavorite(item as TvShow)
    }

}
