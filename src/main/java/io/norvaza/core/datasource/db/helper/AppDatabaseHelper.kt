/*
 * Wipes the Room database while keeping successfully finished downloads and the saved category
 * rows. clearDatabase first copies those rows into the in-memory lists held as fields, then calls
 * clearAllTables, then writes the copy back inside one transaction. Episode downloads must be read
 * before TV show downloads, because the shows to keep are chosen by the show ids of the kept
 * episodes. While held, categories of all four kinds share the Category type, and each list is
 * mapped back to its own entity type on insert.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadItemsDaoHelper
import io.norvaza.data.toCategoryFromLiveTvCategory
import io.norvaza.data.toCategoryFromMovieCategory
import io.norvaza.data.toCategoryFromSportEventCategory
import io.norvaza.data.toCategoryFromTvShowCategory
import io.norvaza.data.toLiveTvCategory
import io.norvaza.data.toMovieCategory
import io.norvaza.data.toSportEventCategory
import io.norvaza.data.toTvShowCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.interfaces.Downloadable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppDatabaseHelper @Inject constructor(
    private val roomDatabase: AppDatabase,

    private val movieDownloadDao: MovieDownloadDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val episodeDownloadDao: EpisodeDownloadDao,

    private val movieCategoryDao: MovieCategoryAndCrossRefDao,
    private val tvShowCategoryDao: TvShowCategoryAndCrossRefDao,
    private val sportEventCategoryDao: SportEventCategoryAndCrossRefDao,
    private val liveTvCategoryDao: LiveTvCategoryAndCrossRefDao,
) {

    /**
     * Snapshot buffers that live only from loadDataToSave to saveData within one clearDatabase
     * call, so rows survive clearAllTables in memory.
     */
    private val movieDownloads = mutableListOf<MovieDownload>()
    private val tvShowDownloads = mutableListOf<TvShowDownload>()
    private val episodeDownloads = mutableListOf<EpisodeDownload>()

    /**
     * Held as generic Category and converted back to the matching table's entity type in saveData.
     */
    private val loadedMovieCategories = mutableListOf<Category>()
    private val loadedTvShowCategories = mutableListOf<Category>()
    private val loadedSportEventCategories = mutableListOf<Category>()
    private val loadedLiveTvCategories = mutableListOf<Category>()

    // Clears all tables but keeps finished downloads and saved categories.
    suspend fun clearDatabase() {
        // The whole read, clear and rewrite runs on the IO dispatcher because Room's
        // clearAllTables and the transaction block are blocking calls.
        withContext(Dispatchers.IO) {
            loadDataToSave()

            // From here until saveData finishes, the kept rows exist only in the field lists.
            roomDatabase.clearAllTables()

            saveData()
        }
    }

    private suspend fun loadDataToSave() {
        // Emptied first so a second clearDatabase call does not insert the previous call's rows
        // again.
        movieDownloads.clear()
        tvShowDownloads.clear()
        episodeDownloads.clear()
        loadedMovieCategories.clear()
        loadedTvShowCategories.clear()
        loadedSportEventCategories.clear()
        loadedLiveTvCategories.clear()

        loadDownloadedMovies()
        // Must run before loadDownloadedTvShows, which reads episodeDownloads to pick the shows to
        // keep; reversing the order would keep no shows.
        loadDownloadedEpisodes()
        loadDownloadedTvShows()

        loadSavedCategories()
    }

    private suspend fun loadDownloadedMovies() {
        LoadAllItemsDaoHelper(
            movieDownloadDao,
        ).load().filter {
            // Only finished downloads are kept; rows with any other status are dropped by the
            // clear.
            it.status == Downloadable.Status.SUCCESS
        }.let(movieDownloads::addAll)
    }

    private suspend fun loadDownloadedEpisodes() {
        LoadAllItemsDaoHelper(
            episodeDownloadDao,
        ).load().filter {
            it.status == Downloadable.Status.SUCCESS
        }.let(episodeDownloads::addAll)
    }

    private suspend fun loadDownloadedTvShows() {
        // A show is kept only if it has at least one successful episode download; for example,
        // episodes with show ids 7, 7 and 9 give the ids 7 and 9.
        val tvShowIds = episodeDownloads.map(EpisodeDownload::tvShowId).distinct()

        LoadItemsDaoHelper(
            tvShowDownloadDao,
            tvShowIds,
        ).load().let(tvShowDownloads::addAll)
    }

    private suspend fun loadSavedCategories() {
        loadSavedMovieCategories()
        loadSavedTvShowCategories()
        loadSavedSportEventCategories()
        loadSavedLiveTvCategories()
    }

    private suspend fun loadSavedMovieCategories() {
        LoadAllItemsDaoHelper(
            movieCategoryDao,
        ).load().toCategoryFromMovieCategory().let(loadedMovieCategories::addAll)
    }

    private suspend fun loadSavedTvShowCategories() {
        LoadAllItemsDaoHelper(
            tvShowCategoryDao,
        ).load().toCategoryFromTvShowCategory().let(loadedTvShowCategories::addAll)
    }

    private suspend fun loadSavedSportEventCategories() {
        LoadAllItemsDaoHelper(
            sportEventCategoryDao,
        ).load().toCategoryFromSportEventCategory().let(loadedSportEventCategories::addAll)
    }

    private suspend fun loadSavedLiveTvCategories() {
        LoadAllItemsDaoHelper(
            liveTvCategoryDao,
        ).load().toCategoryFromLiveTvCategory().let(loadedLiveTvCategories::addAll)
    }

    private suspend fun saveData() {
        // Inside one transaction, so if an insert throws, none of the rows is written back.
        roomDatabase.runInTransaction {
            movieDownloadDao.insert(movieDownloads)
            tvShowDownloadDao.insert(tvShowDownloads)
            episodeDownloadDao.insert(episodeDownloads)

            // Each Category list is converted back to its own table's entity before insert,
            // reversing the mapping used when loading.
            movieCategoryDao.insert(loadedMovieCategories.toMovieCategory())
            tvShowCategoryDao.insert(loadedTvShowCategories.toTvShowCategory())
            sportEventCategoryDao.insert(loadedSportEventCategories.toSportEventCategory())
            liveTvCategoryDao.insert(loadedLiveTvCategories.toLiveTvCategory())
        }
    }
}
