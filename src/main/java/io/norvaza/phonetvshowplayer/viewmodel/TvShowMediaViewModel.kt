/*
 * Loads a TV show and its episodes for a phone player and publishes each result as a
 * PlayerDataStates value or an episode list in flows that the UI collects. fetchTvShow fills
 * tvShowDataFlow, updateEpisodes keeps one season's episodes merged with the download records, and
 * fetchActivityEpisodeMedia resolves the playback URL and subtitles for one episode.
 * goToSelectedEpisode and fetchFragmentEpisodeMedia pass their work to GetMediaUrlUseCase, which
 * writes into the flows it is given. checkEpisodeIsUnavailable reads the latest tvShowDataFlow
 * value, so it can only return true after fetchTvShow has emitted a success.
 */
package io.norvaza.phonetvshowplayer.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.TrialUserHelper
import io.norvaza.core.utils.getSubtitlesFromStorage
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.copyAsEpisodeDownload
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.getAllEpisodes
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import io.norvaza.phonetvshowplayer.usecase.GetMediaUrlUseCase

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class TvShowMediaViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getMediaUrlUseCase: GetMediaUrlUseCase,
    private val tvShowRepository: TvShowRepo,
    private val tvShowDownloadRepository: TvShowDownloadRepo
) : ViewModel() {
    private val _tvShowDataFlow = MutableStateFlow<PlayerDataStates>(PlayerDataStates.Loading)
    val tvShowDataFlow: StateFlow<PlayerDataStates> = _tvShowDataFlow

    private val _episodeMediaFlow = MutableStateFlow<PlayerDataStates>(PlayerDataStates.Loading)
    val episodeMediaFlow: StateFlow<PlayerDataStates> = _episodeMediaFlow

    private val _fragmentEpisodeMediaFlow = MutableStateFlow<PlayerDataStates>(PlayerDataStates.Loading)
    val fragmentEpisodeMediaFlow = _fragmentEpisodeMediaFlow.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes after a season switch still receive the latest
     * merged list.
     */
    private val _episodesActualData = MutableSharedFlow<List<EpisodeDownload>>(
        replay = 1
    )
    fun getEpisodesActualData(): SharedFlow<List<EpisodeDownload>> {
        return _episodesActualData.asSharedFlow()
    }

    /**
     * Holds the collection started by updateEpisodes, so that the next call can cancel it.
     */
    private var job: Job? = null

    fun fetchTvShow(id: String, fetch: Boolean) = launchWithErrorHandler {
        _tvShowDataFlow.emit(PlayerDataStates.Loading)

        val statefulData = when {
            // With fetch the repository loads the full show, passing true; otherwise the show
            // comes from the cache.
            fetch -> tvShowDownloadRepository.getFullTvShowById(id, true)

            else -> tvShowDownloadRepository.getMergedTvShowFromCache(id)
        }

        when (statefulData.state) {
            State.SUCCESS -> {
                // A SUCCESS without data emits nothing, so the flow stays at the Loading emitted
                // above.
                statefulData.data?.let { _tvShowDataFlow.emit(PlayerDataStates.SuccessTvShowData(it)) }
            }
            State.LOADING -> _tvShowDataFlow.emit(PlayerDataStates.Loading)
            State.ERROR -> {
                // An error that still carries data is shown as a success, so cached data wins;
                // Error is emitted only when there is no data, with UnknownError as the fallback.
                statefulData.data?.let {  _tvShowDataFlow.emit(PlayerDataStates.SuccessTvShowData(it)) }
                    ?: _tvShowDataFlow.emit(PlayerDataStates.Error(statefulData.error ?: DataErrorType.UnknownError()))
            }
            else -> {}
        }
    }

    fun updateEpisodes(id: String, seasonNumber: Int) {
        // Cancelling first keeps only one season feeding _episodesActualData, so lists from an old
        // season cannot interleave with the new one.
        job?.cancel()

        job = tvShowDownloadRepository.getEpisodesFromSeason(seasonNumber, id)
            .map { episodesList -> episodesList.map { episode -> episode.copyAsEpisodeDownload() } }
            .combine(requestAllEpisodes()) { fullSeasonEpisodes, downloadEpisodes ->
                mergeSeasonEpisodes(fullSeasonEpisodes.map { it.copy() }, downloadEpisodes)
            }
            .onEach { _episodesActualData.emit(it) }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun requestAllEpisodes() = tvShowDownloadRepository.getAllDownloadEpisodesFlow()

    /**
     * Mutates and returns the given list. Example: season [e1, e2] and downloads [e2 with status
     * S] gives e2 the downloadId, path, sizes and S, while e1 stays unchanged. Downloads with no
     * matching id are ignored, and if two downloads share an id the later one wins.
     */
    private fun mergeSeasonEpisodes(
        fullSeasonEpisodes: List<EpisodeDownload>,
        downloadEpisodes: List<EpisodeDownload>
    ): List<EpisodeDownload> {
        // copy the download state onto the matching season episodes
        downloadEpisodes.forEach { episode ->
            fullSeasonEpisodes.firstOrNull { it.id == episode.id }?.apply {
                this.downloadId = episode.downloadId
                this.pathToFile = episode.pathToFile
                this.byteSize = episode.byteSize
                this.totalByteSize = episode.totalByteSize
                this.status = episode.status
            }
        }

        return fullSeasonEpisodes
    }

    fun fetchActivityEpisodeMedia(episode: EpisodeDownload) = launchWithErrorHandler {
        _episodeMediaFlow.emit(PlayerDataStates.Loading)

        // A downloaded episode needs no network: subtitles come from local storage and the result
        // is always SUCCESS.
        val statefulData = if (episode.isDownloaded) {
            val localSubtitles = getSubtitlesFromStorage(episode)
            StatefulData(State.SUCCESS, episode.copy(subtitlesList = localSubtitles), null)
        } else {
            // The media and subtitle requests run concurrently in the launched coroutine; await
            // returns the same result on each call.
            val requestEpisodeDeferred = async { requestMedia(episode) }
            val requestSubtitlesDeferred = async { requestSubtitles(episode) }

            val dataList = listOf(requestEpisodeDeferred.await(), requestSubtitlesDeferred.await())
            // The state and error are merged over both responses, while the data is built even
            // when one request failed.
            StatefulData(
                state = dataList.getMergedState(),
                data = episode.copy(
                    mediaUrl = requestEpisodeDeferred.await().data?.mediaUrl,
                    mediaType = requestEpisodeDeferred.await().data?.mediaType ?: MediaType.UNKNOWN,
                    subtitlesList = requestSubtitlesDeferred.await().data?.subtitlesList ?: emptyList(),
                ),
                error = dataList.getMergedError()
            )
        }

        when (statefulData.state) {
            State.SUCCESS -> {
                statefulData.data?.let {
                    _episodeMediaFlow.emit(PlayerDataStates.SuccessEpisodeMedia(it))
                }
            }

            State.LOADING -> _episodeMediaFlow.emit(PlayerDataStates.Loading)
            // Unlike fetchTvShow, an ERROR here discards any partial data and always emits Error.
            State.ERROR -> _episodeMediaFlow.emit(
                PlayerDataStates.Error(
                    statefulData.error ?: DataErrorType.UnknownError()
                )
            )

            else -> {}
        }
    }

    fun goToSelectedEpisode(
        episode: EpisodeDownload,
        serviceTvShowAndEpisodeFlow: MutableSharedFlow<Pair<TvShowDownload, EpisodeDownload>>,
        castFlow: MutableSharedFlow<EpisodeDownload>,
        isCasting: Boolean = false,
        uploadedSubtitles: Subtitles? = null,
    ) = launchWithErrorHandler {

        // The result is delivered through the two flows passed in, not through this view model's
        // own flows.
        getMediaUrlUseCase(
            episode = episode,
            serviceTvShowAndEpisodeFlow = serviceTvShowAndEpisodeFlow,
            castFlow = castFlow,
            isCasting = isCasting,
            uploadedSubtitles = uploadedSubtitles
        )
    }

    fun fetchFragmentEpisodeMedia(episode: EpisodeDownload, uploadedSubtitles: Subtitles? = null) = launchWithErrorHandler {
        // The use case writes its states into _fragmentEpisodeMediaFlow, which
        // fragmentEpisodeMediaFlow exposes.
        getMediaUrlUseCase(episode, _fragmentEpisodeMediaFlow, uploadedSubtitles)
    }

    /**
     * Lets a caller reset the fragment state to Loading before it requests new media.
     */
    fun setLoadingState() = launchWithErrorHandler {
        _fragmentEpisodeMediaFlow.emit(PlayerDataStates.Loading)
    }

    fun checkEpisodeIsUnavailable(episode: EpisodeDownload, isTrialAccount: Boolean): Boolean {
        // Returns false if the show is not loaded, is still Loading or failed, or if the account
        // is not a trial account.
        val data = _tvShowDataFlow.value as? PlayerDataStates.SuccessTvShowData
        data?.tvShow?.let { tvShow ->
            return if (isTrialAccount) {
                // TrialUserHelper decides over every episode of the show, so the check is not
                // limited to the current season.
                val unavailable = with(TrialUserHelper) { tvShow.getAllEpisodes().checkEpisodeIsUnavailable(episode.id) }
                unavailable
            } else {
                false
            }
        } ?: return false
    }

    private suspend fun requestMedia(item: EpisodeDownload) = tvShowDownloadRepository.getEpisodeMedia(item)
    private suspend fun requestSubtitles(item: EpisodeDownload) = tvShowRepository.getEpisodeSubtitles(item)

    /**
     * Used by assisted injection to supply the SavedStateHandle at creation, while the other
     * dependencies are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): TvShowMediaViewModel
    }
}
