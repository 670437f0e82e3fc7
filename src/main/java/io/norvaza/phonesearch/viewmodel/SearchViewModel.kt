/*
 * Runs a phone search screen over four content kinds: movies, TV shows, sport events and live TV
 * channels. Each piece of screen state lives in a private MutableStateFlow and is exposed
 * read-only. User actions such as typing, picking a tab, submitting, refreshing, toggling
 * favorites and editing history update these flows. Most repository calls run inside
 * launchWithErrorHandler blocks, and their results are checked as State.SUCCESS or State.ERROR.
 * The searchCategory held in _screenState decides which per-category flow a search, refresh,
 * history call or favorite update touches. Connectivity in _networkState decides whether errors
 * are shown and whether a search is saved to history.
 */
package io.norvaza.phonesearch.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SearchRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.findById
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.phonesearch.model.AllSearchScreenUiState
import io.norvaza.phonesearch.model.LiveTvSearchScreenUiState
import io.norvaza.phonesearch.model.ModalSheetState
import io.norvaza.phonesearch.model.MovieSearchScreenUiState
import io.norvaza.phonesearch.model.NetworkState
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.model.SearchScreenUiState
import io.norvaza.phonesearch.model.SportEventSearchScreenUiState
import io.norvaza.phonesearch.model.TvShowSearchScreenUiState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Built through Factory, so the SavedStateHandle is supplied by the caller at creation time while
 * every repository comes from dependency injection.
 */
class SearchViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val movieRepository: MovieRepo,
    private val tvShowRepository: TvShowRepo,
    private val sportEventRepository: SportEventRepo,
    private val liveTvRepository: LiveTvRepo,
    private val searchHistoryRepository: SearchHistoryRepo,
    private val searchRepository: SearchRepo,
    private val favoriteRepository: FavoriteRepo,
    private val settingsRepository: SettingsRepo,
) : ViewModel() {

    /**
     * Dagger assisted-injection factory: callers pass only the SavedStateHandle and Dagger fills
     * in the remaining constructor parameters.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SearchViewModel
    }

    /**
     * Shared screen-level state read by almost every method. searchCategory and showSearchResults
     * decide which branch search, refresh, selectTab and the update helpers take. searchKeyword
     * keeps the raw text the user typed. It starts on the ALL tab with an empty keyword, no
     * results shown and no error.
     */
    private val _screenState = MutableStateFlow(
        SearchScreenUiState(
            isLoading = false,
            error = null,
            showSearchResults = false,
            showHistory = false,
            searchCategory = SearchCategory.ALL,
            searchKeyword = "",
            tabListSavedIndex = null,
            tabListSavedScrollOffset = null,
            shouldScroll = false
        )
    )
    val screenState = _screenState.asStateFlow()

    /**
     * Holds the sport event shown in the modal sheet together with its visibility. Only
     * toggleModalSheet changes it.
     */
    private val _modalSheetState = MutableStateFlow(
        ModalSheetState(
            showModalSheet = false,
            sportEvent = null
        )
    )
    val modalSheetState = _modalSheetState.asStateFlow()

    /**
     * Starts as connected until initNetworkState or a connection callback says otherwise. While it
     * is false, search errors are hidden, genre-load errors are not shown and search requests are
     * not saved to history.
     */
    private val _networkState = MutableStateFlow(NetworkState(isConnected = true))
    val networkState = _networkState.asStateFlow()

    /**
     * results is a list of lists indexed by category: 0 movies, 1 TV shows, 2 sport events, 3 live
     * TV. updateMovie, updateTvShow, updateSportEvent, updateLiveTv and refreshSearchAll all rely
     * on this order.
     */
    private val _allSearchScreenUiState = MutableStateFlow(
        AllSearchScreenUiState(
            results = emptyList(),
            showEmpty = false
        )
    )
    val allSearchScreenUiState = _allSearchScreenUiState.asStateFlow()

    /**
     * The genre list is filled by getPopularCategories and cleared by searchMovies. movieResults
     * is written by searchMovies, refreshSearchMovies and updateMovie. The TV show, sport event
     * and live TV flows below follow the same split.
     */
    private val _movieSearchScreenUiState = MutableStateFlow(
        MovieSearchScreenUiState(
            moviesGenres = emptyList(),
            movieResults = emptyList(),
            showEmpty = false
        )
    )
    val movieSearchScreenUiState = _movieSearchScreenUiState.asStateFlow()

    private val _tvShowSearchScreenUiState = MutableStateFlow(
        TvShowSearchScreenUiState(
            tvShowsGenres = emptyList(),
            tvShowResults = emptyList(),
            showEmpty = false
        )
    )
    val tvShowSearchScreenUiState = _tvShowSearchScreenUiState.asStateFlow()

    private val _sportEventSearchScreenUiState = MutableStateFlow(
        SportEventSearchScreenUiState(
            sportEventsGenres = emptyList(),
            sportEventResults = emptyList(),
            showEmpty = false
        )
    )
    val sportEventSearchScreenUiState = _sportEventSearchScreenUiState.asStateFlow()

    private val _liveTvSearchScreenUiState = MutableStateFlow(
        LiveTvSearchScreenUiState(
            liveTvGenres = emptyList(),
            liveTvResults = emptyList(),
            showEmpty = false
        )
    )
    val liveTvSearchScreenUiState = _liveTvSearchScreenUiState.asStateFlow()

    /**
     * Taken directly from the history repository. refreshSearchHistory asks the repository to
     * reload it for the current category rather than changing this flow here.
     */
    val searchHistoryFlow = searchHistoryRepository.getSearchHistoryFlow()

    val sportEventDownloadsFlow =
        sportEventRepository.getSportEventDownloadsFlow()

    /**
     * This is a getter, so every read asks settingsRepository again instead of keeping a value
     * captured at construction.
     */
    val allowDownload get() = settingsRepository.getAllowDownloadInterface()

    /**
     * search() invokes this when the escaped keyword is blank, and no request is sent in that
     * case. The default does nothing, so the UI must assign it to react to an empty search.
     */
    var invalidSearchCallback: () -> Unit = {}

    /**
     * Sets the scroll request flag. The UI should call clearScrollState after acting on it:
     * StateFlow drops equal values, so a second request while the flag is still true emits
     * nothing.
     */
    fun sendScrollToTopEvent() = _screenState.update { state ->
        state.copy(shouldScroll = true)
    }

    fun clearScrollState() = _screenState.update { state ->
        state.copy(shouldScroll = false)
    }

    /**
     * Only records connectivity. Unlike restoreNetworkConnection, it does not reload anything.
     */
    fun initNetworkState(isConnected: Boolean) {
        _networkState.update { state -> state.copy(isConnected = isConnected) }
    }

    /**
     * Marks the connection as back and reloads what the user was looking at. It reruns the search
     * when results are shown for a non-blank keyword, and otherwise reloads the genres of the
     * current tab.
     */
    fun restoreNetworkConnection() {
        _networkState.update { state -> state.copy(isConnected = true) }
        if (_screenState.value.showSearchResults && _screenState.value.searchKeyword.isNotBlank()) {
            search()
        } else {
            getPopularCategories(_screenState.value.searchCategory)
        }
    }

    fun loseNetworkConnection() = _networkState.update { state ->
        state.copy(isConnected = false)
    }

    /**
     * Stores the tab list position so the UI can restore it later. It also clears any shown error.
     */
    fun saveTabListScrollPosition(index: Int, scrollOffset: Int) {
        _screenState.update { state ->
            state.copy(
                error = null,
                tabListSavedIndex = index,
                tabListSavedScrollOffset = scrollOffset
            )
        }
    }

    /**
     * Writes the setting directly. No state flow changes, so nothing is re-requested here.
     */
    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }

    /**
     * Shows history and clears the error. closeHistory is its counterpart and is also the first
     * step of every search.
     */
    fun openHistory() = _screenState.update { state ->
        state.copy(
            error = null,
            showHistory = true
        )
    }

    fun closeHistory() = _screenState.update { state ->
        state.copy(
            error = null,
            showHistory = false
        )
    }

    /**
     * Both fields are always set together. Passing false with null hides the sheet and drops the
     * event it held.
     */
    fun toggleModalSheet(showModalSheet: Boolean, sportEvent: SportEvent?) =
        _modalSheetState.update { state ->
            state.copy(showModalSheet = showModalSheet, sportEvent = sportEvent)
        }

    /**
     * Re-fetches the items already on screen by their ids (empty keyword, fetch = false) instead
     * of rerunning the keyword search, and keeps them in their current order. It does nothing
     * while genres rather than results are shown.
     */
    fun refresh() {
        if (_screenState.value.showSearchResults) {
            when (_screenState.value.searchCategory) {
                // Builds exactly four id lists, one per category slot. getOrNull turns a missing
                // slot into an empty list. For example, results holding only two lists gives
                // allIds = [movieIds, tvShowIds, [], []], so refreshSearchAll can always index 0
                // to 3.
                SearchCategory.ALL -> refreshSearchAll(
                    allIds = List(4) { i -> _allSearchScreenUiState.value.results.getOrNull(i)?.map { item -> item.id } ?: emptyList() }
                )

                SearchCategory.MOVIES -> refreshSearchMovies(
                    moviesIds = _movieSearchScreenUiState.value.movieResults.map { movie -> movie.id }
                )

                SearchCategory.TV_SHOWS -> refreshSearchTvShows(
                    tvShowsIds = _tvShowSearchScreenUiState.value.tvShowResults.map { tvShow -> tvShow.id }
                )

                SearchCategory.SPORT -> refreshSearchSportEvents(
                    sportEventIds = _sportEventSearchScreenUiState.value.sportEventResults.map { sportEvent ->
                        sportEvent.id
                    }
                )

                SearchCategory.LIVE_TV -> refreshSearchLiveTvs(
                    liveTvsIds = _liveTvSearchScreenUiState.value.liveTvResults.map { liveTv -> liveTv.id }
                )
            }
        }
    }

    /**
     * Reselecting the current tab returns early, so it never triggers a reload.
     */
    fun selectTab(tab: SearchCategory) {
        if (tab == _screenState.value.searchCategory) return
        // The category must be stored first, because search() and the repositories' SearchType
        // mapping read searchCategory from state rather than taking the tab as an argument.
        _screenState.update { state -> state.copy(error = null, searchCategory = tab) }
        // A tab switch while results are shown reruns the same keyword in the new category.
        // Otherwise it loads that tab's genres.
        if (_screenState.value.showSearchResults && _screenState.value.searchKeyword.isNotBlank()) {
            search()
        } else {
            getPopularCategories(tab)
        }
    }

    /**
     * Loads the genre lists shown when no search results are displayed, and hides results first.
     * ALL has no genre list, so the else branch loads nothing. In each branch, a success with null
     * data changes nothing.
     */
    private fun getPopularCategories(tab: SearchCategory) = launchWithErrorHandler {
        _screenState.update { state ->
            state.copy(error = null, showSearchResults = false)
        }
        when (tab) {
            SearchCategory.MOVIES -> {
                val data = movieRepository.getMoviesGenres()
                if (data.state == State.SUCCESS) {
                    // A success with data stores the genres for that tab and clears the error.
                    data.data?.let { movieGenres ->
                        _screenState.update { state -> state.copy(error = null) }
                        _movieSearchScreenUiState.update { state ->
                            state.copy(
                                moviesGenres = movieGenres
                            )
                        }
                    }
                }
                // A genre-load error is surfaced only while connected, so offline failures leave
                // the error empty and connectivity alone is shown. The TV show, sport and live TV
                // branches below use the same rule.
                if (data.state == State.ERROR && data.error != null && _networkState.value.isConnected) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            SearchCategory.TV_SHOWS -> {
                val data = tvShowRepository.getTvShowsGenres()
                if (data.state == State.SUCCESS) {
                    data.data?.let { tvShowGenres ->
                        _screenState.update { state -> state.copy(error = null) }
                        _tvShowSearchScreenUiState.update { state ->
                            state.copy(
                                tvShowsGenres = tvShowGenres
                            )
                        }
                    }
                }
                if (data.state == State.ERROR && data.error != null && _networkState.value.isConnected) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            SearchCategory.SPORT -> {
                val data = sportEventRepository.getSportEventsGenres()
                if (data.state == State.SUCCESS) {
                    data.data?.let { sportEventGenres ->
                        _screenState.update { state -> state.copy(error = null) }
                        _sportEventSearchScreenUiState.update { state ->
                            state.copy(
                                sportEventsGenres = sportEventGenres
                            )
                        }
                    }
                }
                if (data.state == State.ERROR && data.error != null && _networkState.value.isConnected) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            SearchCategory.LIVE_TV -> {
                val data = liveTvRepository.getLiveTvsGenres()
                if (data.state == State.SUCCESS) {
                    data.data?.let { liveTvGenres ->
                        _screenState.update { state -> state.copy(error = null) }
                        _liveTvSearchScreenUiState.update { state ->
                            state.copy(
                                liveTvGenres = liveTvGenres
                            )
                        }
                    }
                }
                if (data.state == State.ERROR && data.error != null && _networkState.value.isConnected) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            else -> {}
        }
    }

    /**
     * Only stores the text and clears the error. No request is made until search() is called.
     */
    fun enterKeyword(keyword: String) = _screenState.update { state ->
        state.copy(error = null, searchKeyword = keyword)
    }

    /**
     * Entry point for a keyword search. It closes history, escapes the keyword, rejects a blank
     * keyword, optionally records the request, and then dispatches on the current tab.
     */
    fun search() {
        closeHistory()

        // validateSearch swaps '.', '%' and '/' for the companion constants and trims both ends.
        // For example, " a/b " becomes "a" + SLASH_CODE + "b". The escaped form is what is sent
        // and saved, while searchKeyword in state keeps the raw text.
        val keyword = validateSearch(_screenState.value.searchKeyword)
        // A keyword of only spaces trims to blank, so it also ends here.
        if (keyword.isBlank()) {
            invalidSearchCallback()
        } else {
            // History is written only while connected. The search itself still runs offline, and
            // its error is then hidden by the per-category search methods.
            if (_networkState.value.isConnected) {
                saveSearchRequest(keyword)
            }
            when (_screenState.value.searchCategory) {
                SearchCategory.ALL -> searchAll(keyword)
                SearchCategory.MOVIES -> searchMovies(keyword)
                SearchCategory.TV_SHOWS -> searchTvShows(keyword)
                SearchCategory.SPORT -> searchSportEvents(keyword)
                SearchCategory.LIVE_TV -> searchLiveTvs(keyword)
            }
        }
    }

    /**
     * The repository result is not inspected, so unlike clearSearchCategoryHistory this never sets
     * or clears error.
     */
    fun clearAllLocalHistory() = launchWithErrorHandler {
        searchHistoryRepository.clear()
    }

    fun refreshSearchHistory() = launchWithErrorHandler {
        // Maps the UI tab to the repository's SearchType. The same mapping is repeated in
        // saveSearchRequest and clearSearchCategoryHistory, so adding a category means changing
        // all three.
        val searchType =
            when (_screenState.value.searchCategory) {
                SearchCategory.ALL -> SearchType.ALL
                SearchCategory.MOVIES -> SearchType.MOVIE
                SearchCategory.TV_SHOWS -> SearchType.TV_SHOW
                SearchCategory.SPORT -> SearchType.SPORT_EVENT
                SearchCategory.LIVE_TV -> SearchType.LIVE_TV
            }
        searchHistoryRepository.refreshHistory(searchType)
    }

    /**
     * Reads searchCategory when the block runs and stores the escaped keyword.
     * SearchRequest.fromNow builds the entry to save from the keyword and the mapped type.
     */
    private fun saveSearchRequest(keyword: String) = launchWithErrorHandler {
        val searchType =
            when (_screenState.value.searchCategory) {
                SearchCategory.ALL -> SearchType.ALL
                SearchCategory.MOVIES -> SearchType.MOVIE
                SearchCategory.TV_SHOWS -> SearchType.TV_SHOW
                SearchCategory.SPORT -> SearchType.SPORT_EVENT
                SearchCategory.LIVE_TV -> SearchType.LIVE_TV
            }
        searchHistoryRepository.saveSearchRequest(
            searchRequest = SearchRequest.fromNow(
                searchKeyword = keyword,
                type = searchType
            )
        )
    }

    fun clearSearchCategoryHistory() = launchWithErrorHandler {
        val searchType =
            when (_screenState.value.searchCategory) {
                SearchCategory.ALL -> SearchType.ALL
                SearchCategory.MOVIES -> SearchType.MOVIE
                SearchCategory.TV_SHOWS -> SearchType.TV_SHOW
                SearchCategory.SPORT -> SearchType.SPORT_EVENT
                SearchCategory.LIVE_TV -> SearchType.LIVE_TV
            }
        // Clears history only for the current tab's SearchType.
        val data = searchHistoryRepository.clearSearchCategoryHistory(searchCategory = searchType)
        // A success with non-null data clears the error. An error is shown whatever the network
        // state is, unlike search errors.
        if (data.state == State.SUCCESS) {
            data.data?.let { _screenState.update { state -> state.copy(error = null) } }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state -> state.copy(error = data.error) }
        }
    }

    fun deleteSearchHistoryEntry(searchRequest: SearchRequest) = launchWithErrorHandler {
        // Same result handling as clearSearchCategoryHistory: a success clears the error and a
        // failure shows it regardless of connectivity.
        val data = searchHistoryRepository.deleteSearchRequest(searchRequest)
        if (data.state == State.SUCCESS) {
            data.data?.let { _screenState.update { state -> state.copy(error = null) } }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state -> state.copy(error = data.error) }
        }
    }

    /**
     * Chooses the direction from the item's isFavorite flag as it was passed in, so an item that
     * is already a favorite is removed and any other item is added.
     */
    fun toggleFavorite(item: Favorable) = launchWithErrorHandler {
        if (item.isFavorite) {
            removeFromFavorite(item)
        } else {
            addToFavorite(item)
        }
    }

    /**
     * Dispatches on the concrete type so the matching list in state can be patched. A Favorable
     * that is none of the four handled types matches no branch and nothing happens. The in-memory
     * list changes only after a success with non-null data. On error the list is left as it was
     * and the error is shown.
     */
    private suspend fun addToFavorite(item: Favorable) {
        when (item) {
            is Movie -> {
                // The update step runs only on success, so a failed call never makes the list
                // disagree with the repository.
                val data = favoriteRepository.addToFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateMovie(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            is TvShow -> {
                val data = favoriteRepository.addToFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateTvShow(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            is SportEvent -> {
                val data = favoriteRepository.addToFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateSportEvent(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            is LiveTv -> {
                val data = favoriteRepository.addToFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateLiveTv(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }
        }
    }

    /**
     * Mirror of addToFavorite that calls removeFromFavorite. After a success it patches the
     * in-memory list through the same update helpers, and on error it only sets the error.
     */
    private suspend fun removeFromFavorite(item: Favorable) {
        when (item) {
            is Movie -> {
                val data = favoriteRepository.removeFromFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateMovie(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            is TvShow -> {
                val data = favoriteRepository.removeFromFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateTvShow(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            is SportEvent -> {
                val data = favoriteRepository.removeFromFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateSportEvent(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }

            is LiveTv -> {
                val data = favoriteRepository.removeFromFavorite(item)
                if (data.state == State.SUCCESS) {
                    data.data?.let {
                        _screenState.update { state -> state.copy(error = null) }
                        updateLiveTv(item)
                    }
                }
                if (data.state == State.ERROR && data.error != null) {
                    _screenState.update { state -> state.copy(error = data.error) }
                }
            }
        }
    }

    /**
     * Picks the list to patch by the current tab, not by where the item came from. On ALL it edits
     * results slot 0; on any other tab it edits movieResults. The entry with the same id is
     * replaced with item.reverseFavorite(), which is computed from the item as it was before the
     * repository call.
     */
    private fun updateMovie(item: Movie) {
        when (_screenState.value.searchCategory) {
            SearchCategory.ALL -> {
                val allResults = _allSearchScreenUiState.value.results.getOrNull(0) ?: emptyList()
                // The item is looked up by id rather than by identity, because the list holds its
                // own objects.
                val index = allResults.indexOfFirst { it.id == item.id }
                val updated = allResults.toMutableList()
                updated[index] = item.reverseFavorite()
                // The four-slot list is rebuilt with the patched movie list first. Slots 1 to 3
                // are copied through getOrNull, so missing slots become empty lists. For example,
                // results of size 1 comes out with size 4.
                _allSearchScreenUiState.update { state ->
                    state.copy(
                        results = listOf(
                            updated,
                            _allSearchScreenUiState.value.results.getOrNull(1) ?: emptyList(),
                            _allSearchScreenUiState.value.results.getOrNull(2) ?: emptyList(),
                            _allSearchScreenUiState.value.results.getOrNull(3) ?: emptyList()
                        )
                    )
                }
            }

            else -> {
                // Outside ALL, only movieResults is patched. showEmpty is left unchanged because
                // the list size stays the same.
                val index =
                    _movieSearchScreenUiState.value.movieResults.indexOfFirst { it.id == item.id }
                val updated = _movieSearchScreenUiState.value.movieResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _movieSearchScreenUiState.update { state -> state.copy(movieResults = updated) }
            }
        }
    }

    /**
     * Same as updateMovie but for TV shows. On ALL it patches results slot 1, and on other tabs it
     * patches tvShowResults.
     */
    private fun updateTvShow(item: TvShow) {
        when (_screenState.value.searchCategory) {
            SearchCategory.ALL -> {
                val allResults = _allSearchScreenUiState.value.results.getOrNull(1) ?: emptyList()
                val index = allResults.indexOfFirst { it.id == item.id }
                val updated = allResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _allSearchScreenUiState.update { state ->
                    state.copy(
                        results = listOf(
                            _allSearchScreenUiState.value.results.getOrNull(0) ?: emptyList(),
                            updated,
                            _allSearchScreenUiState.value.results.getOrNull(2) ?: emptyList(),
                            _allSearchScreenUiState.value.results.getOrNull(3) ?: emptyList()
                        )
                    )
                }
            }

            else -> {
                val index =
                    _tvShowSearchScreenUiState.value.tvShowResults.indexOfFirst { it.id == item.id }
                val updated = _tvShowSearchScreenUiState.value.tvShowResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _tvShowSearchScreenUiState.update { state -> state.copy(tvShowResults = updated) }
            }
        }
    }

    /**
     * Same as updateMovie but for sport events. On ALL it patches results slot 2, and on other
     * tabs it patches sportEventResults.
     */
    private fun updateSportEvent(item: SportEvent) {
        when (_screenState.value.searchCategory) {
            SearchCategory.ALL -> {
                val allResults = _allSearchScreenUiState.value.results.getOrNull(2) ?: emptyList()
                val index = allResults.indexOfFirst { it.id == item.id }
                val updated = allResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _allSearchScreenUiState.update { state ->
                    state.copy(
                        results = listOf(
                            _allSearchScreenUiState.value.results.getOrNull(0) ?: emptyList(),
                            _allSearchScreenUiState.value.results.getOrNull(1) ?: emptyList(),
                            updated,
                            _allSearchScreenUiState.value.results.getOrNull(3) ?: emptyList()
                        )
                    )
                }
            }

            else -> {
                val index =
                    _sportEventSearchScreenUiState.value.sportEventResults.indexOfFirst { it.id == item.id }
                val updated = _sportEventSearchScreenUiState.value.sportEventResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _sportEventSearchScreenUiState.update { state ->
                    state.copy(sportEventResults = updated)
                }
            }
        }
    }

    /**
     * Same as updateMovie but for live TV channels. On ALL it patches results slot 3, and on other
     * tabs it patches liveTvResults.
     */
    private fun updateLiveTv(item: LiveTv) {
        when (_screenState.value.searchCategory) {
            SearchCategory.ALL -> {
                val allResults = _allSearchScreenUiState.value.results.getOrNull(3) ?: emptyList()
                val index = allResults.indexOfFirst { it.id == item.id }
                val updated = allResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _allSearchScreenUiState.update { state ->
                    state.copy(
                        results = listOf(
                            _allSearchScreenUiState.value.results.getOrNull(0) ?: emptyList(),
                            _allSearchScreenUiState.value.results.getOrNull(1) ?: emptyList(),
                            _allSearchScreenUiState.value.results.getOrNull(2) ?: emptyList(),
                            updated
                        )
                    )
                }
            }

            else -> {
                val index =
                    _liveTvSearchScreenUiState.value.liveTvResults.indexOfFirst { it.id == item.id }
                val updated = _liveTvSearchScreenUiState.value.liveTvResults.toMutableList()
                updated[index] = item.reverseFavorite()
                _liveTvSearchScreenUiState.update { state -> state.copy(liveTvResults = updated) }
            }
        }
    }

    /**
     * Runs one combined search whose result already holds the four category lists in slot order.
     */
    private fun searchAll(keyword: String) = launchWithErrorHandler {
        _screenState.update { state -> state.copy(isLoading = true, error = null) }
        // Old results are cleared before the request, so stale lists are not shown while loading.
        _allSearchScreenUiState.update { state -> state.copy(results = emptyList()) }
        // useLangLimits is sent as a QueryApiToggle value chosen from the useAudioFilter setting.
        val data = searchRepository.searchAll(
            keyword = keyword,
            useLangLimits = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value else QueryApiToggle.FALSE.value
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { searchAllResult ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                // all() on an empty list is true, so a result with no slots at all also sets
                // showEmpty to true.
                _allSearchScreenUiState.update { state ->
                    state.copy(
                        results = searchAllResult.results,
                        showEmpty = searchAllResult.results.all { list -> list.isEmpty() }
                    )
                }
            }
        }
        // On failure, results are still marked as shown (now empty) and loading ends. The error is
        // shown only while connected.
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state ->
                state.copy(
                    isLoading = false,
                    error = if (_networkState.value.isConnected) data.error else null,
                    showSearchResults = true
                )
            }
        }
    }

    /**
     * Reloads the four ALL lists by id without showing a loading indicator. Any category whose
     * reload fails keeps the lists captured at the start of this method.
     */
    private fun refreshSearchAll(allIds: List<List<String>>) = launchWithErrorHandler {
        // These snapshots are taken before any request, so a failure falls back to what was on
        // screen when the refresh began.
        val cachedMovies = _allSearchScreenUiState.value.results.getOrNull(0) ?: emptyList()
        val cachedTvShows = _allSearchScreenUiState.value.results.getOrNull(1) ?: emptyList()
        val cachedSportEvents = _allSearchScreenUiState.value.results.getOrNull(2) ?: emptyList()
        val cachedLiveTvs = _allSearchScreenUiState.value.results.getOrNull(3) ?: emptyList()

        _screenState.update { state -> state.copy(isLoading = false, error = null) }
        // Filled in a fixed order: movies, TV shows, sport events, live TV. That order keeps the
        // slot convention the update helpers rely on.
        val results = mutableListOf<List<Identifiable>>()

        // The four requests run concurrently as async children of the block's scope. All of them
        // pass an empty keyword and fetch = false, like the single-category refresh methods.
        val movieDataDeferred = this.async {
            searchRepository.updateMoviesSearchResult(
                ids = allIds[0],
                searchKeyword = "",
                fetch = false
            )
        }
        val tvShowDataDeferred = this.async {
            searchRepository.updateTvShowsSearchResult(
                ids = allIds[1],
                searchKeyword = "",
                fetch = false
            )
        }
        val sportDataDeferred = this.async {
            searchRepository.updateSportEventsSearchResult(
                ids = allIds[2],
                searchKeyword = "",
                fetch = false
            )
        }
        val liveTvDataDeferred = this.async {
            searchRepository.updateLiveTvsSearchResult(
                ids = allIds[3],
                searchKeyword = "",
                fetch = false
            )
        }

        // awaitAll returns the results in argument order, so this destructuring lines each result
        // up with its category. If any of the deferreds fails, awaitAll fails.
        val (movieData, tvShowData, sportEventData, liveTvData) = awaitAll(
            movieDataDeferred, tvShowDataDeferred, sportDataDeferred, liveTvDataDeferred
        )

        // On failure the previously shown results of that category are kept
        if (movieData.state == State.SUCCESS) {
            // A successful list is reordered to match allIds[0] before it is stored, so items keep
            // their on-screen order.
            movieData.data?.let { movies ->
                results.add(element = sortCachedData(data = movies, ids = allIds[0]))
            }
        }
        if (movieData.state == State.ERROR && movieData.error != null) {
            results.add(cachedMovies)
        }

        if (tvShowData.state == State.SUCCESS) {
            tvShowData.data?.let { tvShows ->
                results.add(element = sortCachedData(data = tvShows, ids = allIds[1]))
            }
        }
        if (tvShowData.state == State.ERROR && tvShowData.error != null) {
            results.add(cachedTvShows)
        }

        if (sportEventData.state == State.SUCCESS) {
            sportEventData.data?.let { sportEvents ->
                results.add(element = sortCachedData(data = sportEvents, ids = allIds[2]))
            }
        }
        if (sportEventData.state == State.ERROR && sportEventData.error != null) {
            results.add(cachedSportEvents)
        }

        if (liveTvData.state == State.SUCCESS) {
            liveTvData.data?.let { liveTvs ->
                results.add(element = sortCachedData(data = liveTvs, ids = allIds[3]))
            }
        }
        if (liveTvData.state == State.ERROR && liveTvData.error != null) {
            results.add(cachedLiveTvs)
        }

        // showEmpty is true only when every rebuilt list is empty.
        _allSearchScreenUiState.update { state ->
            state.copy(
                results = results,
                showEmpty = results.all { list ->
                    list.isEmpty()
                }
            )
        }
    }

    /**
     * Movie-only search. It clears genres as well as results, so the genre view does not reappear
     * beside a pending search.
     */
    private fun searchMovies(keyword: String) = launchWithErrorHandler {
        _screenState.update { state ->
            state.copy(
                isLoading = true,
                error = null
            )
        }
        _movieSearchScreenUiState.update { state ->
            state.copy(
                moviesGenres = emptyList(),
                movieResults = emptyList()
            )
        }
        // Uses the same audio-filter toggle as searchAll.
        val data = searchRepository.searchMovies(
            keyword = keyword,
            useLangLimits = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value
            else QueryApiToggle.FALSE.value
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { searchMoviesResult ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                // showEmpty follows the returned list directly. An empty success shows the empty
                // state.
                _movieSearchScreenUiState.update { state ->
                    state.copy(
                        movieResults = searchMoviesResult,
                        showEmpty = searchMoviesResult.isEmpty()
                    )
                }
            }
        }
        // Same failure rule as searchAll: loading ends, results are marked as shown, and the error
        // is shown only while connected.
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state ->
                state.copy(
                    isLoading = false,
                    error = if (_networkState.value.isConnected) data.error else null,
                    showSearchResults = true
                )
            }
        }
    }

    /**
     * Reloads the shown movies by id. It never sets isLoading to true and never surfaces an error.
     */
    private fun refreshSearchMovies(moviesIds: List<String>) = launchWithErrorHandler {
        _screenState.update { state -> state.copy(isLoading = false, error = null) }
        val data = searchRepository.updateMoviesSearchResult(
            ids = moviesIds,
            searchKeyword = "",
            fetch = false
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { movies ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                // The stored list follows the order of moviesIds, and ids absent from the response
                // are dropped. showEmpty is computed from the response before that filtering.
                _movieSearchScreenUiState.update { state ->
                    state.copy(
                        movieResults = sortCachedData(data = movies, ids = moviesIds),
                        showEmpty = movies.isEmpty()
                    )
                }
            }
        }
        // On failure only the loading flag is reset, so the current movieResults stay on screen.
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state -> state.copy(isLoading = false) }
        }
    }

    /**
     * Same flow as searchMovies, applied to the TV show flow, with the same audio-filter toggle.
     */
    private fun searchTvShows(keyword: String) = launchWithErrorHandler {
        _screenState.update { state ->
            state.copy(
                isLoading = true,
                error = null
            )
        }
        _tvShowSearchScreenUiState.update { state ->
            state.copy(
                tvShowsGenres = emptyList(),
                tvShowResults = emptyList()
            )
        }
        val data = searchRepository.searchTvShows(
            keyword = keyword,
            useLangLimits = if (settingsRepository.useAudioFilter) QueryApiToggle.TRUE.value
            else QueryApiToggle.FALSE.value
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { searchTvShowsResult ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                _tvShowSearchScreenUiState.update { state ->
                    state.copy(
                        tvShowResults = searchTvShowsResult,
                        showEmpty = searchTvShowsResult.isEmpty()
                    )
                }
            }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state ->
                state.copy(
                    isLoading = false,
                    error = if (_networkState.value.isConnected) data.error else null,
                    showSearchResults = true
                )
            }
        }
    }

    /**
     * Same flow as refreshSearchMovies for TV shows. It reorders to tvShowsIds on success and
     * keeps the shown list on failure.
     */
    private fun refreshSearchTvShows(tvShowsIds: List<String>) = launchWithErrorHandler {
        _screenState.update { state -> state.copy(isLoading = false, error = null) }
        val data = searchRepository.updateTvShowsSearchResult(
            ids = tvShowsIds,
            searchKeyword = "",
            fetch = false
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { tvShows ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                _tvShowSearchScreenUiState.update { state ->
                    state.copy(
                        tvShowResults = sortCachedData(data = tvShows, ids = tvShowsIds),
                        showEmpty = tvShows.isEmpty()
                    )
                }
            }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state -> state.copy(isLoading = false) }
        }
    }

    /**
     * Same flow as searchMovies for sport events.
     */
    private fun searchSportEvents(keyword: String) = launchWithErrorHandler {
        _screenState.update { state ->
            state.copy(
                isLoading = true,
                error = null
            )
        }
        _sportEventSearchScreenUiState.update { state ->
            state.copy(
                sportEventsGenres = emptyList(),
                sportEventResults = emptyList()
            )
        }
        // Unlike the movie and TV show searches, this call passes only the keyword, so the
        // audio-filter setting is not sent.
        val data = searchRepository.searchSportEvents(keyword)
        if (data.state == State.SUCCESS) {
            data.data?.let { searchSportEventsResult ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                _sportEventSearchScreenUiState.update { state ->
                    state.copy(
                        sportEventResults = searchSportEventsResult,
                        showEmpty = searchSportEventsResult.isEmpty()
                    )
                }
            }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state ->
                state.copy(
                    isLoading = false,
                    error = if (_networkState.value.isConnected) data.error else null,
                    showSearchResults = true
                )
            }
        }
    }

    /**
     * Same flow as refreshSearchMovies for sport events. It reorders to sportEventIds on success
     * and keeps the shown list on failure.
     */
    private fun refreshSearchSportEvents(sportEventIds: List<String>) = launchWithErrorHandler {
        _screenState.update { state -> state.copy(isLoading = false, error = null) }
        val data = searchRepository.updateSportEventsSearchResult(
            ids = sportEventIds,
            searchKeyword = "",
            fetch = false
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { sportEvents ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                _sportEventSearchScreenUiState.update { state ->
                    state.copy(
                        sportEventResults = sortCachedData(
                            data = sportEvents,
                            ids = sportEventIds
                        ),
                        showEmpty = sportEvents.isEmpty()
                    )
                }
            }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state -> state.copy(isLoading = false) }
        }
    }

    /**
     * Same flow as searchSportEvents for live TV channels. It passes only the keyword, with no
     * audio-filter toggle.
     */
    private fun searchLiveTvs(keyword: String) = launchWithErrorHandler {
        _screenState.update { state ->
            state.copy(
                isLoading = true,
                error = null
            )
        }
        _liveTvSearchScreenUiState.update { state ->
            state.copy(
                liveTvGenres = emptyList(),
                liveTvResults = emptyList()
            )
        }
        val data = searchRepository.searchLiveTvs(keyword)
        if (data.state == State.SUCCESS) {
            data.data?.let { searchLiveTvsResult ->
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                _liveTvSearchScreenUiState.update { state ->
                    state.copy(
                        liveTvResults = searchLiveTvsResult,
                        showEmpty = searchLiveTvsResult.isEmpty()
                    )
                }
            }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state ->
                state.copy(
                    isLoading = false,
                    error = if (_networkState.value.isConnected) data.error else null,
                    showSearchResults = true
                )
            }
        }
    }

    /**
     * Same flow as the other single-category refreshes, plus a pass that carries already loaded
     * programs over to the refreshed channels.
     */
    private fun refreshSearchLiveTvs(liveTvsIds: List<String>) = launchWithErrorHandler {
        _screenState.update { state -> state.copy(isLoading = false, error = null) }
        val data = searchRepository.updateLiveTvsSearchResult(
            ids = liveTvsIds,
            searchKeyword = "",
            fetch = false
        )
        if (data.state == State.SUCCESS) {
            data.data?.let { liveTvs ->
                // Keep the programs already loaded for channels shown before the refresh
                for (liveTv in liveTvs) {
                    // Looks up the channel with the same id in the list currently in state. A
                    // channel that was not shown before gives null and keeps whatever programs the
                    // response brought.
                    _liveTvSearchScreenUiState.value.liveTvResults.findById(
                        id = liveTv.id
                    )?.programs?.let { liveTvPrograms ->
                        if (liveTvPrograms.isNotEmpty()) {
                            // Only a non-empty shown program list is applied. The repository's
                            // returned objects are changed in place, through setAll, before they
                            // go into state.
                            liveTv.programs.setAll(elements = liveTvPrograms)
                        }
                    }
                }
                // isLoading was already false. This update mainly keeps showSearchResults set
                // after the refresh.
                _screenState.update { state ->
                    state.copy(
                        isLoading = false,
                        showSearchResults = true
                    )
                }
                _liveTvSearchScreenUiState.update { state ->
                    state.copy(
                        liveTvResults = sortCachedData(
                            data = liveTvs,
                            ids = liveTvsIds
                        ),
                        showEmpty = liveTvs.isEmpty()
                    )
                }
            }
        }
        if (data.state == State.ERROR && data.error != null) {
            _screenState.update { state -> state.copy(isLoading = false) }
        }
    }

    // Replaces characters that would break the search request path
    private fun validateSearch(keyword: String) =
        keyword.fold(initial = "") { acc, c ->
            acc + when (c) {
                '.' -> SearchViewModel.DOT_CODE
                '%' -> SearchViewModel.PERCENT_CODE
                '/' -> SearchViewModel.SLASH_CODE
                else -> c.toString()
            }
        }.trim()

    /**
     * Returns data in the order given by ids, skipping ids that have no match. For example, ids
     * [b, a, c] with data [a, b] gives [b, a]. If either list is empty, the result is empty.
     * Duplicate ids in data resolve to the last one, because associateBy keeps the last key, and a
     * repeated id in ids repeats that item.
     */
    private fun <T : Identifiable> sortCachedData(data: List<T>, ids: List<String>) =
        if (data.isNotEmpty() && ids.isNotEmpty()) {
            // A map makes each lookup by id constant time instead of scanning data once per id.
            val dataMap = data.associateBy { it.id }
            ids.mapNotNull { id -> dataMap[id] }
        } else emptyList()

    /**
     * Replacement strings that validateSearch substitutes for '.', '%' and '/' respectively.
     */
    companion object {
        private const val DOT_CODE = ""
        private const val PERCENT_CODE = "%2525"
        private const val SLASH_CODE = "$2F"
    }
}
