/*
 * Exposes downloaded movies and TV shows to observers through three LiveData streams: a merged
 * list, TV shows alone, and a download count. Each get method passes its backing MutableLiveData
 * and a loading block to launchWithSubscription. The merged and count paths query both
 * repositories, await both results, then combine them on dispatcherIO. The deleteFailed methods
 * reset a failed item, persist it, and re-run the matching load.
 */
package io.norvaza.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.asyncWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DownloadViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Created lazily on first access, so no instance exists until the public getter or a load
     * touches it.
     */
    private val _generalLiveData by lazy { MutableLiveData<List<Identifiable>>() }
    val generalLiveData: LiveData<List<Identifiable>> get() = _generalLiveData

    private val _tvShowLiveData by lazy { MutableLiveData<List<TvShow>>() }
    val tvShowLiveData: LiveData<List<TvShow>> get() = _tvShowLiveData

    private val _downloadCountLiveData by lazy { MutableLiveData<Int>() }
    val downloadCountLiveData: LiveData<Int> get() = _downloadCountLiveData

    fun getDownloads() {

        launchWithSubscription(_generalLiveData) {
            // Both async calls start before either await, so the movie and TV show reads can
            // overlap.
            val movie = asyncWithErrorHandler { movieRepository.getDownloadedMovies() }
            val tvShow = asyncWithErrorHandler { tvShowRepository.getDownloaded() }
            // Null data from either source becomes an empty list in getMergedIdentifiable, so the
            // other source's items still come through.
            getMergedIdentifiable(movie.await(), tvShow.await())
        }

    }

    fun getDownloadedTvShows() {
        launchWithSubscription(_tvShowLiveData) {
            // The repository's data is passed on as is, so it may be null.
            tvShowRepository.getDownloaded().data
        }
    }

    fun getDownloadingCount() {

        launchWithSubscription(_downloadCountLiveData) {
            val movie = asyncWithErrorHandler { movieRepository.getDownloadedMovies() }
            val tvShow = asyncWithErrorHandler { tvShowRepository.getDownloaded() }
            // Same concurrent fetch as getDownloads, but reduced to a single Int instead of a
            // list.
            getMergedCount(movie.await(), tvShow.await())
        }

    }

    fun deleteFailedMovie(movie: Movie) {
        launchWithErrorHandler {
            // Only FAILED items are reset; for any other status nothing is written and nothing is
            // reloaded.
            if (movie.status == Downloadable.Status.FAILED) {
                movie.apply {
                    downloadId = null
                    status = Downloadable.Status.NOT_DOWNLOADED
                }
                movieRepository.updateMovie(movie)
                // Reloads the merged list, which contains movies.
                getDownloads()
            }
        }
    }

    fun deleteFailedEpisode(episode: TvShow.Episode) {
        launchWithErrorHandler {
            if (episode.status == Downloadable.Status.FAILED) {
                episode.apply {
                    downloadId = null
                    status = Downloadable.Status.NOT_DOWNLOADED
                }
                tvShowRepository.updateTvShowEpisode(episode)
                // Reloads only the TV show list; the merged list and the count are not refreshed
                // here.
                getDownloadedTvShows()
            }
        }
    }

    private suspend fun getMergedIdentifiable(
        movieSource: StatefulData<List<Movie>>,
        tvShowSource: StatefulData<List<TvShow>>
    ) = createTotalDownloadList(
        movieSource.data ?: listOf(),
        tvShowSource.data ?: listOf()
    )

    private suspend fun createTotalDownloadList(
        movies: List<Movie>,
        tvShows: List<TvShow>
    ) = withContext(dispatcherIO) {
        // Movies come first, then TV shows, each in its source order.
        val downloadList = arrayListOf<Identifiable>()
        downloadList.addAll(movies)
        downloadList.addAll(tvShows)
        downloadList
    }


    private suspend fun getMergedCount(
        movieSource: StatefulData<List<Movie>>,
        tvShowSource: StatefulData<List<TvShow>>
    ) = mergeDownloadCount(
        movieSource.data ?: listOf(),
        tvShowSource.data ?: listOf()
    )

    private suspend fun mergeDownloadCount(
        movie: List<Movie>,
        tvShow: List<TvShow>
    ) = withContext(dispatcherIO) {

        // An episode counts only if its status is none of NOT_DOWNLOADED, SUCCESS or FAILED. A
        // show with episodes in SUCCESS, FAILED and one other status adds 1.
        val tvShowChildCount = tvShow.sumOf {
            it.allEpisodes.filter { episode ->
                episode.status != Downloadable.Status.NOT_DOWNLOADED
                        && episode.status != Downloadable.Status.SUCCESS
                        && episode.status != Downloadable.Status.FAILED
            }.size
        }

        // A movie counts unless it is FAILED or SUCCESS. Two movies, one SUCCESS and one in
        // another status, add 1 to the episode total.
        tvShowChildCount + movie.filter {
            it.status != Downloadable.Status.FAILED
                    && it.status != Downloadable.Status.SUCCESS
        }.size
    }

}
