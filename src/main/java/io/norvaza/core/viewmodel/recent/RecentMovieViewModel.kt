package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * # RecentMovieViewModel
 *
 * [AbsRecentViewModel] implementation used to manage
 * and display a list of the recently viewed movies.
 *
 * Provides functionality for clearing and deleting
 * the recently viewed list.
 *
 */

class RecentMovieViewModel @Inject constructor(
        settingsRepository: SettingsRepository,
        recentRepository: RecentRepository
) : AbsRecentViewModel<Movie>(recentRepository, settingsRepository) {

    /**
     * ## requestRecent
     *
     * Fetches the list of recently viewed movies.
     *
     * ---
     *
     * **Returns:**
     *
     * - [StatefulData] containing the list of fetched movies.
     *
     */
    override suspend fun requestRecent(): StatefulData<List<Movie>> {
        // Movie list from the repository, passed through unchanged with its state.
        return recentRepository.getRecentMovies()
    }

    /**
     * ## clearRecentMovies
     *
     * Clears the list of recently viewed movies.
     *
     */
    fun clearRecentMovies(): Job {
        // Returns the Job so the screen can wait for the clear before calling getRecent again;
        // resultLiveData is not updated here.
        return launchWithErrorHandler {
            recentRepository.clearRecentMovies()
        }
    }

    /**
     * ## removeRecentMovie
     *
     * Removes the recently viewed movie with the given id.
     *
     * @param id Id of the recently viewed movie that needs to be removed.
     */
    fun removeRecentMovie(id: String): Job {
        // Removal runs apart from resultLiveData, so the shown list changes only after getRecent.
        return launchWithErrorHandler {
            recentRepository.removeRecentMovie(id)
        }
    }

}
