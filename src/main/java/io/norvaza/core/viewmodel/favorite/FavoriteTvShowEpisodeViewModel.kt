/*
 * Hands out paging data sources for favorite TV show episodes, each built from the favorites
 * repository and given this view model's coroutine scope.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.favorite.FavoriteTvShowEpisodePositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel

import javax.inject.Inject

class FavoriteTvShowEpisodeViewModel @Inject constructor(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) :
    AbsViewModel(settingsRepository) {

    /**
     * Each call builds a new data source; the fetch flag is passed through unchanged.
     */
    fun getDataSource(fetch: Boolean) =
        FavoriteTvShowEpisodePositionalDataSource(favoriteRepository, fetch, viewModelScope)
}
