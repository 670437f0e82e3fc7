/*
 * Runs a keyword search and a hint lookup through launchWithSubscription, each publishing into its
 * own state live data, with subclasses supplying the three suspend requests. update refreshes
 * items already on screen. It sends their ids together with the keyword of the last search block
 * that ran. It then restores the caller's order and lets updatedData merge old and new items
 * before the result reaches resultLiveData.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.interfaces.Identifiable

abstract class AbsSearchViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()
    val currentUserId = settingsRepository.getUserId().orEmpty()

    private val _resultLiveData by lazy { MutableStateLiveData<List<T>>() }

    private val _hintsLiveData by lazy { MutableStateLiveData<List<T>>() }

    /**
     * Assigned only inside the search block, so update uses the keyword of the last search that
     * actually started running, and an empty string before any search.
     */
    private var searchKeyword: String = ""

    fun search(
        keyword: String,
        fetch: Boolean,
    ) {
        launchWithSubscription(
            liveData = _resultLiveData,
            block = {
                searchKeyword = keyword

                requestSearch(keyword, fetch)
            }
        )
    }

    fun getHints(
        keyword: String,
        amount: Int,
    ) {
        launchWithSubscription(
            liveData = _hintsLiveData,
            block = {
                requestHints(keyword, amount)
            }
        )
    }

    fun update(items: List<T>, fetch: Boolean) {
        launchWithSubscription(
            liveData = _resultLiveData,
            context = dispatcherIO,
            updateLoadingState = false,
            block = {

                val ids = items.map(Identifiable::id)

                val result = requestUpdate(ids, searchKeyword, fetch)

                StatefulData(
                    result.state,
                    result.data?.let { list ->
                        // Keep the order in which the ids were requested
                        val map = ids.mapIndexed { i, id -> id to i }.toMap()
                        list.sortedBy { map[it.id] }
                    }?.let {
                        // Runs only when the response carries data; state and error are passed
                        // through unchanged.
                        updatedData(items, it)
                    },
                    result.error
                )

            }
        )
    }

    /**
     * By default the old items are ignored and the fresh list is published as is.
     */
    open fun updatedData(oldData: List<T>, newData: List<T>): List<T> = newData

    protected abstract suspend fun requestSearch(keyword: String, fetch: Boolean): StatefulData<List<T>>

    protected abstract suspend fun requestHints(keyword: String, amount: Int): StatefulData<List<T>>

    protected abstract suspend fun requestUpdate(items: List<String>, searchKeyword: String?, fetch: Boolean): StatefulData<List<T>>

    val resultLiveData: StateLiveData<List<T>>
        get() = _resultLiveData

    val hintsLiveData: StateLiveData<List<T>>
        get() = _hintsLiveData
}
