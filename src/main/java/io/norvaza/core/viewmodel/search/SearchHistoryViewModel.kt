package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.SearchHistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SearchHistoryViewModel @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository,
    settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {

    val searchHistoryFlow = searchHistoryRepository.getSearchHistoryFlow()
    /**
     * Replay of one lets a collector that subscribes later still receive the most recent update
     * signal.
     */
    private val _updateHistoryFlow = MutableSharedFlow<Unit>(replay = 1)
    val updateHistoryFlow = _updateHistoryFlow.asSharedFlow()

    var currentType = SearchType.ALL

    fun update(type: SearchType) = launchWithErrorHandler {
        // Set before the refresh, so currentType changes even if the refresh then fails.
        currentType = type
        searchHistoryRepository.refreshHistory(type)
        // Emitted only after the refresh returns, so collectors read refreshed history; if the
        // refresh throws, no signal is sent.
        _updateHistoryFlow.tryEmit(Unit)
    }

    fun clearLocalHistory() = launchWithErrorHandler {
        searchHistoryRepository.clear()
    }

    fun saveSearchRequest(searchRequest: SearchRequest) {
        launchWithErrorHandler {
            searchHistoryRepository.saveSearchRequest(searchRequest)
            _updateHistoryFlow.tryEmit(Unit)
        }
    }

    fun deleteSearchRequest(searchRequest: SearchRequest) {
        launchWithErrorHandler {
            searchHistoryRepository.deleteSearchRequest(searchRequest)
            _updateHistoryFlow.tryEmit(Unit)
        }
    }

    fun clearSearchHistory(searchCategory: SearchType) {
        launchWithErrorHandler {
            searchHistoryRepository.clearSearchCategoryHistory(searchCategory)
            _updateHistoryFlow.tryEmit(Unit)
        }
    }
}
