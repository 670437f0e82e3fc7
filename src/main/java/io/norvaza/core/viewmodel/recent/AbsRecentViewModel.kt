package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.interfaces.Identifiable

/**
 * # AbsRecentViewModel
 *
 * [AbsViewModel] implementation used to display recently
 * viewed entities of a certain type (movie, live TV or sport event).
 *
 * Holds the recent entities of output values and fields containing the
 * ID of the current profile backend, as well as the ID of the current user.
 *
 * ---
 *
 * **Type parameters:**
 * - [T] — Type of the recently viewed entity.
 *
 * **Inherited by:**
 * - [RecentMovieViewModel]
 * - [RecentLiveTvViewModel]
 * - [RecentSportEventViewModel]
 *
 */

abstract class AbsRecentViewModel<T : Identifiable>(
        protected val recentRepository: RecentRepository,
        settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * ## _resultLiveData
     *
     * Lazy [MutableStateLiveData] used to store the resulting state
     * after fetching the recent entities.
     *
     * Exposed via the [resultLiveData] getter.
     *
     */
    private val _resultLiveData: MutableStateLiveData<List<T>> by lazy { MutableStateLiveData<List<T>>() }

    /**
     * ## resultLiveData
     *
     * Publicly exposed result state stored in the [_resultLiveData] field.
     *
     */
    val resultLiveData: StateLiveData<List<T>>
        get() = _resultLiveData

    /**
     * ## currentProfileBackendId
     *
     * ID of the backend of the user's currently active profile.
     *
     */
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()

    /**
     * ## currentUserId
     *
     * ID of the currently active user.
     *
     */
    val currentUserId = settingsRepository.getUserId()



    /**
     * ## getRecent
     *
     * Fetches the list of recently viewed entities in a coroutine
     * and publishes the resulting state through [_resultLiveData].
     *
     */
    fun getRecent() {
        // Each call starts a new coroutine, and its state goes into the same live data, so
        // observers of resultLiveData see every refresh without subscribing again.
        launchWithSubscription(_resultLiveData) {
            // This is the only per-type step; subclasses choose which repository list is loaded.
            requestRecent()
        }
    }

    /**
     * ## requestRecent
     *
     * Fetches the list of recently viewed entities of type [T].
     *
     * ---
     *
     * **Returns:**
     *
     * - [StatefulData] containing the list of fetched entities of type [T].
     *
     */
    protected abstract suspend fun requestRecent(): StatefulData<List<T>>

}
