/*
 * Loads a downloadable item from local repositories and then adds its media links and, for movies
 * and episodes, its subtitles, before emitting it as a cold Flow. Each overload is picked by the
 * DownloadType subtype. Every step returns StatefulData. Only SUCCESS with non-null data moves on
 * to the next step, and an ERROR that carries an error type is passed to onError. Each suspend
 * invoke enters the io scheduler only while it builds the flow, so the repository calls inside
 * flow run later, in the collector's context.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.copyAsEpisodeDownload
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.utils.download.DownloadType
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetItemFromDatabaseUseCase @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepo,
    private val tvShowDownloadRepository: TvShowDownloadRepo,
    private val sportEventRepository: SportEventRepo,
    private val coroutineSchedulers: CoroutineSchedulers
) {

    /**
     * Runs three steps in order: movie lookup, then media link, then subtitles. It emits at most
     * one MovieDownload. When a step succeeds with null data, nothing is emitted and onError is
     * not called.
     */
    suspend operator fun invoke(
        dataType: DownloadType.Movie,
        onError: (DataErrorType) -> Unit
    ): Flow<MovieDownload> {
        return withContext(coroutineSchedulers.io) {
            flow {
                movieDownloadRepository.getFullMovieById(dataType.id, true).apply {
                    if (state == State.SUCCESS) {
                        data?.let { movie ->
                            getMovieMediaLink(movie).apply {
                                if (state == State.SUCCESS) {
                                    data?.let { movieDownload ->
                                        getMovieSubtitles(movieDownload).apply {
                                            if (state == State.SUCCESS) {
                                                // This movieDownload shadows the outer one and is
                                                // the copy that has subtitles.
                                                data?.let { movieDownload ->
                                                    emit(movieDownload)
                                                }
                                            }
                                            // A subtitle failure is not reported. The movie is
                                            // still emitted with the media links from the previous
                                            // step but without subtitles.
                                            if (state == State.ERROR && error != null) emit(movieDownload)
                                        }
                                    }
                                }
                                // The apply blocks are nested, so state and error here belong to
                                // the media-link result. The check after the block reads the
                                // movie-lookup result.
                                if (state == State.ERROR) error?.let { onError(it) }
                            }
                        }
                    }
                    if (state == State.ERROR) error?.let { onError(it) }
                }
            }
        }
    }

    /**
     * Runs two steps, lookup and then media link. Sport events get no subtitle step, so any ERROR
     * in either step goes to onError.
     */
    suspend operator fun invoke(
        dataType: DownloadType.SportEvent,
        onError: (DataErrorType) -> Unit
    ): Flow<SportEventDownload> {
        return withContext(coroutineSchedulers.io) {
            flow {
                sportEventRepository.getSportEventDownloadById(dataType.id).apply {
                    if (state == State.SUCCESS) {
                        data?.let { sportEvent ->
                            getSportEventMediaLink(sportEvent).apply {
                                if (state == State.SUCCESS) data?.let { sportEventDownload ->
                                    emit(sportEventDownload)
                                }
                                if (state == State.ERROR) error?.let { onError(it) }
                            }
                        }
                    }
                    if (state == State.ERROR) error?.let { onError(it) }
                }
            }
        }
    }

    /**
     * Picks the season whose number equals seasonNumber, then the episode whose episodeNumber
     * matches. For example, seasonNumber 2 and episodeNumber 5 select by those fields, not by list
     * position. If either is not found, nothing is emitted and onError is not called.
     */
    suspend operator fun invoke(
        dataType: DownloadType.Episode,
        onError: (DataErrorType) -> Unit
    ): Flow<EpisodeDownload> {
        return withContext(coroutineSchedulers.io) {
            flow {
                tvShowDownloadRepository.getFullTvShowById(dataType.tvShowId, true).apply {
                    if (state == State.SUCCESS) {
                        data?.let { tvShowDownload ->
                            tvShowDownload.seasonsDownload.find { season ->
                                season.number == dataType.seasonNumber
                            }?.let { seasonDownload ->
                                seasonDownload.episodesDownload.find { episodeDownload ->
                                    episodeDownload.episodeNumber == dataType.episodeNumber
                                }?.let { episodeDownload ->
                                    tvShowDownloadRepository.saveTvShowDownload(tvShowDownload).apply {
                                        // state here is the result of saving the whole show. Media
                                        // is fetched only after the save succeeds with non-null
                                        // data.
                                        if (state == State.SUCCESS && data != null) {
                                            getEpisodeMediaLink(episodeDownload).apply {
                                                if (state == State.SUCCESS) {
                                                    // getEpisodeSubtitles takes this media-enriched
                                                    // episode, so the subtitled result also has the
                                                    // media links.
                                                    data?.let { episodeMedia ->
                                                        getEpisodeSubtitles(episodeMedia).apply {
                                                            if (state == State.SUCCESS) {
                                                                // The subtitle step returns an Episode, so it is
                                                                // converted back to an EpisodeDownload before it is
                                                                // emitted.
                                                                data?.let { subtitledEpisode ->
                                                                    emit(subtitledEpisode.copyAsEpisodeDownload())
                                                                }
                                                            }
                                                            if (state == State.ERROR && error != null) {
                                                                // A subtitle failure falls back to the episode that
                                                                // has media but no subtitles, and onError is not
                                                                // called.
                                                                emit(episodeMedia)
                                                            }
                                                        }
                                                    }
                                                } else if (state == State.ERROR) {
                                                    // When the media fetch fails, the show saved just
                                                    // before is deleted by id first, and only then is
                                                    // onError called.
                                                    error?.let { type ->
                                                        tvShowDownloadRepository.deleteTvShowDownloadById(
                                                            tvShowDownload.id
                                                        )
                                                        onError(type)
                                                    }
                                                }
                                            }
                                        }
                                        // Reports a failed save. In that case media is never
                                        // requested.
                                        if (state == State.ERROR) error?.let { onError(it) }
                                    }
                                }
                            }
                        }
                    }
                    if (state == State.ERROR) error?.let { onError(it) }
                }
            }
        }
    }

    /**
     * Selects the season by its position in seasonsDownload (seasonIndex 0 is the first element),
     * not by its number. An index out of range throws while the flow is collected.
     */
    suspend operator fun invoke(
        dataType: DownloadType.Season,
        onError: (DataErrorType) -> Unit
    ): Flow<List<EpisodeDownload>> {
        return withContext(coroutineSchedulers.io) {
            flow {
                tvShowDownloadRepository.getFullTvShowById(dataType.tvShowId, true).apply {
                    if (state == State.SUCCESS) {
                        data?.let { tvShowDownload ->
                            tvShowDownloadRepository.saveTvShowDownload(tvShowDownload).apply {
                                if (state == State.SUCCESS && data != null) {
                                    getSeasonMediaLinks(
                                        tvShowDownload.seasonsDownload[dataType.seasonIndex].episodesDownload
                                    ).apply {
                                        if (state == State.SUCCESS) {
                                            // Only episodes still NOT_DOWNLOADED are emitted. If
                                            // every episode is already downloaded, an empty list
                                            // is still emitted.
                                            data?.let { episodesDownload ->
                                                emit(episodesDownload.filter { episodesDownload ->
                                                    episodesDownload.status == Downloadable.Status.NOT_DOWNLOADED
                                                })
                                            }
                                        }
                                        if (state == State.ERROR) {
                                            // Deletes the show that was just saved, then reports
                                            // the error, in the same way as the single-episode
                                            // path.
                                            error?.let { type ->
                                                tvShowDownloadRepository.deleteTvShowDownloadById(
                                                    tvShowDownload.id
                                                )
                                                onError(type)
                                            }
                                        }
                                    }
                                }
                                // state here is the save result, so only a save failure is
                                // reported at this point.
                                if (state == State.ERROR) error?.let { onError(it) }
                            }
                        }
                    }
                    if (state == State.ERROR) error?.let { onError(it) }
                }
            }
        }
    }

    /**
     * Returns the repository flow as it is. It does not switch to the io scheduler, takes no
     * onError callback and adds no media or subtitle steps.
     */
    operator fun invoke(dataType: DownloadType.Episodes): Flow<List<EpisodeDownload>> =
        tvShowDownloadRepository.getEpisodesByIds(dataType.episodesIds)

    /**
     * Retries only the subtitle step for an episode that already exists. It emits the subtitled
     * copy, or the unchanged input if the step fails.
     */
    suspend fun fetchSubtitles(episode: EpisodeDownload): Flow<EpisodeDownload> =
        withContext(coroutineSchedulers.io) {
            flow {
                getEpisodeSubtitles(episode).apply {
                    if (state == State.SUCCESS) {
                        data?.let { episodeWithSubtitles ->
                            emit(episodeWithSubtitles.copyAsEpisodeDownload())
                        }
                    }
                    // Failure is not reported. The caller gets the episode it passed in, so the
                    // flow still emits one value.
                    if (state == State.ERROR && error != null) emit(episode)
                }
            }
        }

    /**
     * The private helpers below each forward to a single repository call and return its
     * StatefulData unchanged.
     */
    private suspend fun getMovieMediaLink(
        movieDownload: MovieDownload
    ): StatefulData<MovieDownload> = movieDownloadRepository.getMovieMedia(movieDownload)

    private suspend fun getSportEventMediaLink(
        sportEvent: SportEventDownload
    ): StatefulData<SportEventDownload> = sportEventRepository.getSportEventDownloadMedia(sportEvent)

    private suspend fun getEpisodeMediaLink(
        episodeDownload: EpisodeDownload
    ): StatefulData<EpisodeDownload> = tvShowDownloadRepository.getEpisodeMedia(episodeDownload)

    private suspend fun getSeasonMediaLinks(
        episodesDownload: List<EpisodeDownload>
    ): StatefulData<List<EpisodeDownload>> = tvShowDownloadRepository.getSeasonMedia(episodesDownload)

    private suspend fun getMovieSubtitles(movie: MovieDownload): StatefulData<MovieDownload> =
        movieDownloadRepository.getMovieDownloadSubtitles(movie)

    /**
     * Its result is typed Episode rather than EpisodeDownload, so every caller converts it with
     * copyAsEpisodeDownload.
     */
    private suspend fun getEpisodeSubtitles(episode: EpisodeDownload): StatefulData<Episode> =
        tvShowDownloadRepository.getEpisodeSubtitles(episode)
}
