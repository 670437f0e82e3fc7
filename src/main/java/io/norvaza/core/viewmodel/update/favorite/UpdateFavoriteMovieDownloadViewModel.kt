/*
 * Applies the shared favourite toggle to downloaded movies. Each download is handed to the Movie
 * overloads of FavoriteRepository.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateFavoriteMovieDownloadViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<MovieDownload>(favoriteRepository, settingsRepository) {

    /**
     * The cast succeeds only when the MovieDownload object is also a Movie. Otherwise it throws
     * ClassCastException inside the launched coroutine.
     */
    override suspend fun requestAddingToFavorite(item: MovieDownload) {
        favoriteRepository.addToFavorite(item as Movie)
    }

    override suspend fun requestRemovingFromFavorite(item: MovieDownload) {
        favoriteRepository.removeFromFavorite(item as Movie)
    }
}
