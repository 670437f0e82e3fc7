/*
 * Fetches a TV show episode's show details, playable media and subtitles through the repository,
 * and combines each result into a StatefulData for one of two live data holders. updateWithTvShow
 * writes the episode's media and subtitles into the show's own tree, while update,
 * updateDownloaded and updateMedia target the inherited item live data instead. Parallel requests
 * all start through asyncWithErrorHandler before any await, and their states and errors are merged
 * with getMergedState and getMergedError.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.getMergedError
import io.norvaza.core.statelivedata.state.getMergedState
import io.norvaza.core.viewmodel.base.asyncWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.episodeAt
import io.norvaza.data.enumes.MediaType

import javax.inject.Inject

class MediaTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository,
) : AbsMediaViewModel<Episode>(settingsRepository) {
    /**
     * Lazy, so this holder is created only when updateWithTvShow or tvShowLiveData first touches
     * it.
     */
    private val _tvShowLiveData by lazy { MutableStateLiveData<TvShow>() }

    /**
     * Callers get the mutable holder only through its read-only StateLiveData type.
     */
    val tvShowLiveData: StateLiveData<TvShow>
        get() = _tvShowLiveData

    suspend fun requestUpdate(item: Episode, fetch: Boolean) =
        tvShowRepository.getFullTvShowDetailsById(item.tvShowId, fetch)

    suspend fun requestMedia(item: Episode) =
        tvShowRepository.getEpisodeMedia(item)

    suspend fun requestSubtitles(item: Episode) =
        tvShowRepository.getEpisodeSubtitles(item)

    fun updateWithTvShow(item: Episode, fetch: Boolean) {
        launchWithSubscription(_tvShowLiveData, dispatcherIO) {
            // All three requests start before the first await, so they run at once; awaiting in
            // order only fixes when each result is read.
            val statefulTvShowAsync = asyncWithErrorHandler { requestUpdate(item, fetch) }
            val statefulMediaAsync = asyncWithErrorHandler { requestMedia(item) }
            val statefulSubtitlesAsync = asyncWithErrorHandler { requestSubtitles(item) }
            val statefulTvShow = statefulTvShowAsync.await()
            val statefulMedia = statefulMediaAsync.await()
            val statefulSubtitles = statefulSubtitlesAsync.await()
            StatefulData(
                state = listOf(statefulTvShow, statefulMedia, statefulSubtitles).getMergedState(),
                data = statefulTvShow.data?.apply {
                    // The episode matching the season and episode numbers is changed in place
                    // inside the show; if none matches, the show is passed on unchanged.
                    episodeAt(item.seasonNumber, item.episodeNumber)?.apply {
                        // Missing media leaves the episode as MediaType.UNKNOWN with a null URL,
                        // and missing subtitles become an empty list.
                        mediaType = statefulMedia.data?.mediaType ?: MediaType.UNKNOWN
                        mediaUrl = statefulMedia.data?.mediaUrl
                        subtitlesList = statefulSubtitles.data?.subtitlesList.orEmpty()
                    }
                },
                error = listOf(statefulTvShow, statefulMedia, statefulSubtitles).getMergedError(),
            )
        }
    }

    fun update(item: Episode) {
        launchWithSubscription(_itemLiveData, dispatcherIO) {
            val statefulMediaAsync = asyncWithErrorHandler { requestMedia(item) }
            val statefulSubtitlesAsync = asyncWithErrorHandler { requestSubtitles(item) }
            val statefulMedia = statefulMediaAsync.await()
            val statefulSubtitles = statefulSubtitlesAsync.await()
            StatefulData(
                state = listOf(statefulMedia, statefulSubtitles).getMergedState(),
                data = statefulMedia.data?.apply { subtitlesList = statefulSubtitles.data?.subtitlesList.orEmpty() },
                error = listOf(statefulMedia, statefulSubtitles).getMergedError(),
            )
        }
    }

    fun updateDownloaded(item: Episode, fetch: Boolean) {
        // No dispatcher is passed here, unlike the two parallel loaders above.
        launchWithSubscription(_itemLiveData) {
            val statefulTvShow = requestUpdate(item, fetch)
            StatefulData(
                state = statefulTvShow.state,
                data = statefulTvShow.data?.episodeAt(item.coordinates),
                error = statefulTvShow.error,
            )
        }
    }

    fun updateMedia(item: Episode) {
        launchWithSubscription(_itemLiveData) {
            // The media result is passed on as returned, without merging in the subtitles list.
            requestMedia(item)
        }
    }

    fun save(item: TvShow) {
        // Failures go to the shared error handler, and nothing is published to either live data.
        launchWithErrorHandler {
            tvShowRepository.updateDefaultSubtitles(item)
        }
    }
}
