/*
 * Resolves an episode's playable media and subtitle list and publishes the result. A downloaded
 * episode takes its subtitles from local storage; otherwise the media URL and subtitles are
 * fetched concurrently from two repositories and their states merged. The first invoke serves
 * casting: it may emit to a cast flow and then re-emits the show/episode pair, taking the parent
 * show from the shared flow's replay cache. The second invoke only pushes a success state into a
 * player state flow. Both run their work on the io dispatcher.
 */
package io.norvaza.phonetvshowplayer.usecase

import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.core.utils.getSubtitlesFromStorage
import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.MediaType
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope
import io.norvaza.phonecoreplayer.stateflow.PlayerDataStates
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

@TvShowPlayerScope
class GetMediaUrlUseCase @Inject constructor(
    private val tvShowRepository: TvShowRepo,
    private val tvShowDownloadRepository: TvShowDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {
    /**
     * invoke for handling cast operation.
     */
    suspend operator fun invoke(
        episode: EpisodeDownload,
        serviceTvShowAndEpisodeFlow: MutableSharedFlow<Pair<TvShowDownload, EpisodeDownload>>,
        castFlow: MutableSharedFlow<EpisodeDownload>,
        isCasting: Boolean = false,
        uploadedSubtitles: Subtitles? = null,
    ) {
        withContext(coroutineSchedulers.io) {
            // Takes the show from the first replayed pair; with an empty replay cache this is null
            // and the final pair emission is skipped.
            val parentItem = serviceTvShowAndEpisodeFlow.replayCache.firstOrNull()?.first
            // The if/when result becomes episodeItem; any return@withContext in the remote branch
            // also skips the final pair emission.
            val episodeItem = if (episode.isDownloaded) {
                val subtitlesList = getSubtitlesFromStorage(episode).toMutableList()
                // The uploaded subtitle is appended after the stored ones, so it always ends up
                // last in the list.
                uploadedSubtitles?.let { subtitlesList.add(it) }
                episode.copy(subtitlesList = subtitlesList).apply {
                    if (isCasting) {
                        // In this branch the emitted episode keeps its stored media URL and only
                        // its subtitle list changes.
                        castFlow.emit(this)
                    }
                    // short pause when subtitles were uploaded
                    uploadedSubtitles?.let { delay(UPLOADED_SUBTITLES_DELAY) }
                }
            } else {
                // Both requests start before either is awaited, so they run in parallel; under
                // structured concurrency a failure in one cancels the other and is rethrown from
                // withContext.
                val deferredEpisodeDataState = async { requestMedia(episode) }
                val deferredSubtitlesDataState = async { requestSubtitles(episode) }

                // handle data for video url and subtitles.
                val episodeDataState = deferredEpisodeDataState.await()
                val subtitlesDataState = deferredSubtitlesDataState.await()
                val episodeStates = listOf(episodeDataState, subtitlesDataState)
                // Missing subtitle data becomes an empty list, so an uploaded subtitle can still
                // be attached.
                val subtitlesList = subtitlesDataState.data?.subtitlesList.orEmpty().toMutableList()
                uploadedSubtitles?.let { subtitlesList.add(it) }
                // The data is always a copy of the input episode; when media data is absent the
                // URL is null and the type falls back to MediaType.UNKNOWN.
                val mergedState =
                    StatefulData(episodeStates.getMergedState(), episode.copy(
                        subtitlesList = subtitlesList,
                        mediaUrl = episodeDataState.data?.mediaUrl,
                        mediaType = episodeDataState.data?.mediaType ?: MediaType.UNKNOWN
                    ), episodeStates.getMergedError())

                // Only SUCCESS and ERROR yield an item; any other merged state returns without
                // emitting to either flow.
                when (mergedState.state) {
                    State.SUCCESS -> {
                        mergedState.data?.apply {
                            if (isCasting) {
                                castFlow.emit(this)
                            }
                        } ?: return@withContext
                    }
                    // on error, the original episode is passed on
                    State.ERROR -> {
                        // On error the unmodified input episode is sent, without any fetched URL
                        // or subtitles.
                        if (isCasting) {
                            castFlow.emit(episode)
                        }
                        episode
                    }
                    else -> return@withContext
                }
            }


            // Reached for downloaded, success and error outcomes, pairing the resolved episode
            // with the replayed show.
            parentItem?.let {
                serviceTvShowAndEpisodeFlow.emit(Pair(parentItem, episodeItem))
            }
        }
    }

    /**
     * invoke for handling other operation.
     */
    suspend operator fun invoke(
        episode: EpisodeDownload,
        mediaStateFlow: MutableStateFlow<PlayerDataStates>,
        uploadedSubtitles: Subtitles? = null,
    ) {
        withContext(coroutineSchedulers.io) {

            // A downloaded episode is always emitted as a success, with no repository calls.
            if (episode.isDownloaded) {
                val subtitlesList = getSubtitlesFromStorage(episode).toMutableList()
                uploadedSubtitles?.let { subtitlesList.add(it) }
                mediaStateFlow.emit(PlayerDataStates.SuccessEpisodeMedia(episode.copy(subtitlesList = subtitlesList)))

            } else {
                val deferredEpisodeDataState = async { requestMedia(episode) }
                val deferredSubtitlesDataState = async { requestSubtitles(episode) }

                // handle data for video url and subtitles.
                val episodeDataState = deferredEpisodeDataState.await()
                val subtitlesDataState = deferredSubtitlesDataState.await()
                val episodeStates = listOf(episodeDataState, subtitlesDataState)
                // An absent subtitle response yields an empty mutable list so the uploaded
                // subtitle can be added.
                val subtitlesList = subtitlesDataState.data?.subtitlesList?.toMutableList() ?: emptyList<Subtitles>().toMutableList()
                uploadedSubtitles?.let { subtitlesList.add(it) }
                val mergedState =
                    StatefulData(episodeStates.getMergedState(), episode.copy(
                        subtitlesList = subtitlesList,
                        mediaUrl = episodeDataState.data?.mediaUrl,
                        mediaType = episodeDataState.data?.mediaType ?: MediaType.UNKNOWN,
                    ), episodeStates.getMergedError())

                // For any state other than SUCCESS nothing is emitted, so mediaStateFlow keeps its
                // previous value.
                when (mergedState.state) {
                    State.SUCCESS -> {
                        mergedState.data?.apply {
                            mediaStateFlow.emit(PlayerDataStates.SuccessEpisodeMedia(this))
                        } ?: return@withContext
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Request Episode video url.
     */
    private suspend fun requestMedia(item: EpisodeDownload): StatefulData<EpisodeDownload> {
        // Its result supplies mediaUrl and mediaType for the merged episode.
        return tvShowDownloadRepository.getEpisodeMedia(item)
    }

    /**
     * Request Episode all available subtitles
     */
    private suspend fun requestSubtitles(item: EpisodeDownload): StatefulData<Episode> {
        // Only subtitlesList is read from the returned Episode.
        return tvShowRepository.getEpisodeSubtitles(item)
    }

    companion object {
        /**
         * Milliseconds of delay applied after a downloaded episode is built with an uploaded
         * subtitle, before the pair is emitted.
         */
        private const val UPLOADED_SUBTITLES_DELAY = 100L
    }
}
