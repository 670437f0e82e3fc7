/*
 * Applies the shared favourite toggle to movies. Add and remove go straight to FavoriteRepository
 * with the Movie unchanged, and the base class chooses between them from isFavorite.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class UpdateFavoriteMovieViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<Movie>(favoriteRepository, settingsRepository) {

    override suspend fun requestAddingToFavorite(item: Movie) {
        favoriteRepository.addToFavorite(item)
    }

    override suspend fun requestRemovingFromFavorite(item: Movie) {
        favoriteRepository.removeFromFavorite(item)
    }
}
