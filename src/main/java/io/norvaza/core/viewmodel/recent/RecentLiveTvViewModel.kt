package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * # RecentLiveTvViewModel
 *
 * [AbsRecentViewModel] implementation used to manage
 * and display a list of the recently viewed live TVs.
 *
 * Provides functionality for clearing, removing from and adding to
 * the recently viewed list.
 *
 */

class RecentLiveTvViewModel @Inject constructor(
        recentRepository: RecentRepository,
        settingsRepository: SettingsRepository
) : AbsRecentViewModel<LiveTv>(recentRepository, settingsRepository) {

    /**
     * ## requestRecent
     *
     * Fetches the list of recently viewed live TV channels.
     *
     * ---
     *
     * **Returns:**
     *
     * - [StatefulData] containing the list of fetched live TVs.
     *
     */
    override suspend fun requestRecent(): StatefulData<List<LiveTv>> {
        // Live TV list from the repository, passed through unchanged with its state.
        return recentRepository.getRecentLiveTvs()
    }

    /**
     * ## clearRecentLiveTvs
     *
     * Clears the list of recently viewed live TVs.
     *
     */
    fun clearRecentLiveTvs(): Job {
        // Returns the Job so callers can wait for or cancel the clear. This does not update
        // resultLiveData; call getRecent again to show the empty list.
        return launchWithErrorHandler {
            recentRepository.clearRecentLiveTvs()
        }
    }

    /**
     * ## removeRecentLiveTv
     *
     * Removes the recently viewed live TV channel with the given id.
     *
     * @param id Id of the recently viewed live TV channel that needs to be removed.
     */
    fun removeRecentLiveTv(id: String): Job {
        // The list already shown keeps this item until getRecent is called again.
        return launchWithErrorHandler {
            recentRepository.removeRecentLiveTv(id)
        }
    }

    /**
     * ## addToRecent
     *
     * Adds the live TV passed as a parameter to the list of recently viewed live TV channels.
     *
     * @param liveTv [LiveTv] to be added to the list of recently viewed live TVs.
     */
    fun addToRecent(liveTv: LiveTv): Job {
        // Only the live TV view model adds entries here; the other recent view models only read,
        // clear and remove.
        return launchWithErrorHandler {
            recentRepository.addToRecent(liveTv)
        }
    }
}
