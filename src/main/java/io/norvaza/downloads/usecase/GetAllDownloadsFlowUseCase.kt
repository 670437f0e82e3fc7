/*
 * Merges the live download lists of the three repositories into one stream that holds every
 * download: movies, episodes and sport events alike.
 */
package io.norvaza.downloads.usecase

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetAllDownloadsFlowUseCase @Inject constructor(
    private val movieDownloadRepository: MovieDownloadRepo,
    private val tvShowDownloadRepository: TvShowDownloadRepo,
    private val sportEventDownloadRepository: SportEventDownloadRepo,
    private val coroutineSchedulers: CoroutineSchedulers,
) {

    /**
     * Execute usecase
     *
     * @return All type of downloads
     */
    operator fun invoke(): Flow<List<Downloadable>> {
        // combine waits until each of the three flows has emitted once, then emits again whenever
        // any of them changes, pairing the new list with the latest of the other two. flowOn moves
        // the upstream collection and merging onto the default scheduler without changing the
        // collector's context.
        return combine(
            movieDownloadRepository.getAllDownloadMoviesFlow(),
            tvShowDownloadRepository.getAllDownloadEpisodesFlow(),
            sportEventDownloadRepository.getAllDownloadSportEventsFlow(),
        ) { movies, tvShows, tvSports ->
            mergeDownloads(movies, tvShows, tvSports)
        }.flowOn(coroutineSchedulers.default)
    }

    /**
     * Concatenates in a fixed order. With 2 movies, 1 episode and no sport events, the result has
     * 3 items, with the movies first.
     */
    private fun mergeDownloads(
        movies: List<MovieDownload>,
        tvShows: List<EpisodeDownload>,
        tvSports: List<SportEventDownload>,
    ): List<Downloadable> = mutableListOf<Downloadable>().apply {
        addAll(movies)
        addAll(tvShows)
        addAll(tvSports)
    }
}
