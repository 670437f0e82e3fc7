/*
 * Holds the search screen's state for several result categories and exposes it read-only as a
 * StateFlow. searchAll replaces the whole state with the result of one repository call.
 * refreshSearchAll fetches each category again by the ids it is given, in parallel, and rebuilds
 * the list in the same category order. Both methods write to the single _allSearchResults flow.
 * refreshSearchAll indexes results, so results must already hold at least four lists.
 */
package io.norvaza.core.viewmodel.search.result

import io.norvaza.core.datasource.repository.SearchRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.interfaces.Identifiable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchAllViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Starts not loading, with no error, no results and showEmpty false, so the empty message
     * stays hidden before the first search.
     */
    private val _allSearchResults = MutableStateFlow(AllSearchResultsState(false, null, emptyList(), false))
    val allSearchResultsState: StateFlow<AllSearchResultsState> = _allSearchResults.asStateFlow()


    /**
     * Old results and the old error are cleared before the call, so stale lists are not shown
     * while loading.
     */
    fun searchAll(keyword: String): Job = launchWithErrorHandler {
        _allSearchResults.update {
            it.copy(isLoading = true, error = null, results = emptyList())
        }

      // The setting is read again on each call, and the toggle's value is passed to the
      // repository.
      val apiToggle = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE else QueryApiToggle.FALSE

        val allSearchResult = searchRepository.searchAll(keyword, apiToggle.value)
        if (allSearchResult.state == State.SUCCESS) {
            allSearchResult.data?.let {
                // showEmpty is true only when every category list is empty: [[], []] gives true,
                // and [[], [x]] gives false.
                _allSearchResults.update { searchResultsState ->
                    searchResultsState.copy(isLoading = false, results = it.results, error = null, showEmpty = it.results.all { it.isEmpty() })
                }
            }
        }
        // On ERROR only isLoading and error change, and the results stay empty because the start
        // of the call cleared them.
        if (allSearchResult.state == State.ERROR) {
            allSearchResult.error?.let {
                _allSearchResults.update { searchResultsState ->
                    searchResultsState.copy(isLoading = false, error = it)
                }
            }
        }
    }

    /**
     * allIds holds one id list per category, in the order movies, TV shows, sport events, live
     * TVs. It needs at least four entries, or the indexing throws.
     */
    fun refreshSearchAll(allIds: List<List<String>>): Job = launchWithErrorHandler {

        //current results, kept for categories whose refresh fails
        val dummyMoviesList = _allSearchResults.value.results[0]
        val dummyTvShowsList = _allSearchResults.value.results[1]
        val dummyEventsList = _allSearchResults.value.results[2]
        val dummyTvsList = _allSearchResults.value.results[3]

        // No loading state is shown during a refresh, so the current lists stay visible until they
        // are replaced.
        _allSearchResults.update {
            it.copy(isLoading = false, error = null)
        }

        val response =  mutableListOf<List<Identifiable>>()

        // The four requests run at the same time, and awaitAll waits for all of them, so the state
        // is written once with every category settled.
        val results = listOf(
            async { searchRepository.updateMoviesSearchResult(allIds[0], "", false) },
            async { searchRepository.updateTvShowsSearchResult(allIds[1], "", false) },
            async { searchRepository.updateSportEventsSearchResult(allIds[2], "", false) },
            async { searchRepository.updateLiveTvsSearchResult(allIds[3], "", false) }
        ).awaitAll()

        val moviesResult = results[0] as StatefulData<List<Identifiable>>
        val tvShowsResult = results[1] as StatefulData<List<Identifiable>>
        val eventResult = results[2] as StatefulData<List<Identifiable>>
        val tvsResult = results[3] as StatefulData<List<Identifiable>>


        //update search result in same order as sent
        if (moviesResult.state == State.SUCCESS && moviesResult.data != null) {
            response.add(sortCachedData(moviesResult.data, allIds[0]))
        }

        // A category gets its refreshed data only on SUCCESS with data; any other outcome keeps
        // its current list, so every category keeps its index.
        if (!(moviesResult.state == State.SUCCESS && moviesResult.data != null)) {
            response.add(dummyMoviesList)
        }

        if (tvShowsResult.state == State.SUCCESS && tvShowsResult.data != null) {
            response.add(sortCachedData(tvShowsResult.data, allIds[1]))
        }

        if (!(tvShowsResult.state == State.SUCCESS && tvShowsResult.data != null)) {
            response.add(dummyTvShowsList)
        }

        if (eventResult.state == State.SUCCESS && eventResult.data != null) {
            response.add(sortCachedData(eventResult.data, allIds[2]))
        }

        if (!(eventResult.state == State.SUCCESS && eventResult.data != null)) {
            response.add(dummyEventsList)
        }

        if (tvsResult.state == State.SUCCESS && tvsResult.data != null) {
            response.add(sortCachedData(tvsResult.data, allIds[3]))
        }

        if (!(tvsResult.state == State.SUCCESS && tvsResult.data != null)) {
            response.add(dummyTvsList)
        }

        // showEmpty is computed again from the merged lists, so lists kept from failed categories
        // count too.
        _allSearchResults.update {
            it.copy(results = response, showEmpty = response.all { it.isEmpty() })
        }
    }

    /**
     * Returns the cached items in the order of the given ids and drops ids that have no match. For
     * example, cached [B, A] with ids ["A", "C", "B"] gives [A, B].
     */
    private fun <T : Identifiable> sortCachedData(cachedData: List<T>, currentData: List<String>): List<T> {
        // If either list is empty, the result is empty, so a successful refresh with no ids clears
        // that category.
        if (cachedData.isNotEmpty() && currentData.isNotEmpty()) {
            //cached data mapped by id
            val cachedDataItems = cachedData.associateBy { it.id }
            //List of items in the order of currentData
            val orderedData = ArrayList<T>()

            // An id that repeats in currentData adds its item again. When cachedData has duplicate
            // ids, associateBy keeps the last one.
            currentData.forEach {
                cachedDataItems[it]?.let { item -> orderedData.add(item) }
            }
            return orderedData
        }
        return emptyList()
    }

    /**
     * results holds one list per category, and each writer sets showEmpty itself because it is
     * stored, not derived.
     */
    data class AllSearchResultsState(
        val isLoading: Boolean,
        val error: DataErrorType?,
        val results: List<List<Identifiable>>,
        val showEmpty: Boolean
    )
}
