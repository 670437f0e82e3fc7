/*
 * Serves the favourites' last episodes as a paged flow. Before each new paging run it clears the
 * episode keys held by the TV show repository. The current profile backend id and user id are read
 * once, at construction.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.tvshow.Episode
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoriteLastEpisodeViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()
    /**
     * A missing user id becomes an empty string, so this value is never null.
     */
    val currentUserId = settingsRepository.getUserId().orEmpty()

    suspend fun loadFavoriteLastEpisodes(): Flow<PagingData<Episode>> {
        // Reset the stored episode keys before paging starts again
        tvShowRepository.clearEpisodeKeys()
        // Each call returns a new flow from the favourite repository, with pages of 20 items.
        return favoriteRepository.getFavoriteLastEpisodeRange(PagingConfig(LAST_EPISODES_PAGE_SIZE))
    }

    companion object {
        private const val LAST_EPISODES_PAGE_SIZE = 20
    }
}
