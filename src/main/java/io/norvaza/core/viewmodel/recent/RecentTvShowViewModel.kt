/*
 * Returns recent TV shows from the repository to the shared list logic in AbsRecentViewModel, and
 * adds two actions that clear or remove entries inside launchWithErrorHandler.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class RecentTvShowViewModel @Inject constructor(
    recentRepository: RecentRepository,
    settingsRepository: SettingsRepository
) : AbsRecentViewModel<TvShow>(recentRepository, settingsRepository) {

    /**
     * This uses the base class's recentRepository, since this constructor only passes its
     * parameter of that name up.
     */
    override suspend fun requestRecent(): StatefulData<List<TvShow>> {
        return recentRepository.getRecentTvShows()
    }

    fun clearRecentTvShows() = launchWithErrorHandler {
        recentRepository.clearRecentTvShows()
    }

    fun removeRecentTvShow(id: String) = launchWithErrorHandler {
        recentRepository.removeRecentTvShow(id)
    }
}
