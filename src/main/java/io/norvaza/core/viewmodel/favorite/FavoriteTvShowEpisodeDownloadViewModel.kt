/*
 * Builds the paged "last episodes" list for favourites and publishes it on lastEpisodesFlow. The
 * cached paging data, a list of pending events and the current downloads are combined: events are
 * applied to the pages in order, then each item's download state is synced with the matching
 * download. Callers add events through submitEvent; a Submit event empties the list and restarts
 * the combination, and nothing is emitted before the first Submit. updateProgress feeds fresh
 * progress in as an event.
 */
package io.norvaza.core.viewmodel.favorite

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.containsById
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.cleanDownloadable
import io.norvaza.data.copyDownloadable
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.enumes.MobileNetworkType

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FavoriteTvShowEpisodeDownloadViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    favoriteRepository: FavoriteRepository,
    tvShowDownloadRepository: TvShowDownloadRepo,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    companion object {
        private const val LAST_EPISODES_PAGE_SIZE = 20
    }

    private var pagingJob: Job? = null
    private val eventsFlow = MutableStateFlow(listOf<LastEpisodesEvent>())

    private val _lastEpisodesFlow = MutableSharedFlow<PagingData<EpisodeDownload>>()
    val lastEpisodesFlow = _lastEpisodesFlow.asSharedFlow()
    val allowDownload = settingsRepository.allowDownload

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so each restart of load reuses them
     * instead of opening a new paging stream.
     */
    private val pagingDataFlow = favoriteRepository.getMobileLastEpisodeRange(
        PagingConfig(pageSize = LAST_EPISODES_PAGE_SIZE))
        .cachedIn(viewModelScope)

    private val downloadsFlow = tvShowDownloadRepository.getAllDownloadEpisodesFlow()
    val currentProfileBackendId = settingsRepository.getCurrentProfileBackendId()
    val currentUserId = settingsRepository.getUserId().orEmpty()

    private fun load() {
        // Cancelling the previous job first keeps only one collector emitting into
        // _lastEpisodesFlow.
        pagingJob?.cancel()
        // Runs again whenever any of the three flows changes. For example, events [UpdateProgress,
        // Download] apply the progress map first and the copy map second, and the result is then
        // matched against downloads by id.
        pagingJob = combine(pagingDataFlow, eventsFlow, downloadsFlow) { data, events, downloads ->
            events.fold(data) { paging, event ->
                applyEvents(paging, event)
            }.map { downloadable ->
                if (downloads.containsById(downloadable.id)) {
                    // The item takes its download fields from the first download with the same id.
                    // Items with no match are cleared instead, so stale download state does not
                    // linger after a download is removed.
                    downloadable.copyDownloadable(downloads.firstOrNull { it.id == downloadable.id })
                } else {
                    downloadable.cleanDownloadable()
                }
            }
        }
            .onEach { _lastEpisodesFlow.emit(it) }
            .flowOn(dispatcherIO)
            .launchIn(viewModelScope)
    }

    private fun applyEvents(
        paging: PagingData<EpisodeDownload>,
        event: LastEpisodesEvent
    ): PagingData<EpisodeDownload> {
        return when (event) {
            is LastEpisodesEvent.UpdateProgress -> {
                // Only items whose id appears in the event take the new progress; every other item
                // passes through unchanged.
                paging.map { downloadable ->
                    event.episodes.firstOrNull { it.id == downloadable.id }
                        ?.let { downloadable.copy(progress = it.progress) } ?: downloadable
                }
            }

            is LastEpisodesEvent.Download -> paging.map { downloadable -> downloadable.copy() }
            is LastEpisodesEvent.Submit -> paging
        }
    }

    fun updateProgress() = launchWithErrorHandler {
        val data = tvShowRepository.getEpisodes()
        // Any state other than SUCCESS, or null data, submits nothing and leaves the list as it
        // is.
        if (data.state == State.SUCCESS) {
            data.data?.let { submitEvent(LastEpisodesEvent.UpdateProgress(it)) }
        }
    }

    fun submitEvent(event: LastEpisodesEvent) {
        // The Submit event is briefly in the list while a previous job may still be collecting,
        // which is why applyEvents returns the pages unchanged for Submit.
        eventsFlow.value = eventsFlow.value + event
        if (event is LastEpisodesEvent.Submit) {
            // Clearing the list drops every earlier event, so the restarted combination starts
            // from the plain cached pages.
            eventsFlow.value = listOf()
            load()
        }
    }

    fun allowMobileDataUsage() {
        settingsRepository.mobileNetworkType = MobileNetworkType.ALLOW_MOBILE_DATA
    }
}
