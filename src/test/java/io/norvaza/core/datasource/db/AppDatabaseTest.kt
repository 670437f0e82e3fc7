/*
 * Tests the Room database in memory under Robolectric; JUnit builds a new instance for each test,
 * so each test gets an empty database, which is closed afterwards. The tests cover storing movies,
 * updating their progress and searching them, the per-type cap on search history, categories
 * returned with their linked channels, and which downloads clearDatabase keeps.
 */
package io.norvaza.core.datasource.db

import androidx.room.Room
import io.norvaza.core.datasource.db.helper.AppDatabaseHelper
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.crossref.category.LiveTvAndLiveTvCategoryCrossReference
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.interfaces.Downloadable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * allowMainThreadQueries stops Room from rejecting the blocking DAO calls made straight from
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun moviesAreStoredSearchedAndKeepTheirProgress() = runBlocking {
        val dao = db.movieDao()
        dao.insert(listOf(Movie(id = "1", title = "Alpha Run", audio = listOf("en")), Movie(id = "2", title = "Beta")))
        dao.updateProgress("1", 4200L)

        assertEquals(4200L, dao.get("1").progress)
        // The list field must read back equal after it has been stored.
        assertEquals(listOf("en"), dao.get("1").audio)
        // A lower-case query must still find "Alpha Run", and must find nothing else.
        assertEquals(listOf("1"), dao.search("alpha").map { it.id })
        // Inserting movies must not create remote keys for them.
        assertNull(db.movieRemoteKeyDao().get("1"))
    }

    @Test
    fun searchHistoryKeepsOnlyTheNewestRequestsOfAType() = runBlocking {
        val dao = db.searchHistoryDao()
        (1..4).forEach { dao.updateSearchRequest(SearchRequest("$it", "query $it", SearchType.MOVIE, Date(it * 1000L)), limit = 2) }
        // A LIVE_TV request is added on its own; it must not be trimmed, and it must not count
        // against the MOVIE limit.
        dao.insert(SearchRequest("9", "other", SearchType.LIVE_TV, Date(1L)))

        // Four MOVIE requests dated 1 s to 4 s were written with limit 2, so only the two newest
        // remain, oldest first.
        assertEquals(listOf("query 3", "query 4"), dao.getAll(SearchType.MOVIE).map { it.searchKeyword })
        assertEquals(1, dao.getAll(SearchType.LIVE_TV).size)
    }

    @Test
    fun aCategoryComesBackWithTheChannelsLinkedToIt() = runBlocking {
        val channels = listOf(LiveTv("a", "One"), LiveTv("b", "Two"), LiveTv("c", "Three"))
        db.liveTvDao().insert(channels)
        db.liveTvCategoryDao().insert(listOf(LiveTvCategory(Category("7", "News", 0)), LiveTvCategory(Category("8", "Sport", 1))))
        // The links are inserted b before a, and the result below keeps that order rather than id
        // order; c belongs only to category 8.
        db.liveTvCategoryDao().insertCrossReference(
            listOf(LiveTvAndLiveTvCategoryCrossReference("7", "b"), LiveTvAndLiveTvCategoryCrossReference("7", "a"),
                LiveTvAndLiveTvCategoryCrossReference("8", "c"))
        )

        val news = db.liveTvCategoryDao().getCategoryWithItems("7")
        assertEquals("News", news.category.category.title)
        assertEquals(listOf("b", "a"), news.items.map { it.id })
    }

    @Test
    fun aDownloadDeletedBetweenTwoClearsDoesNotComeBack() = runBlocking {
        val helper = AppDatabaseHelper(db, db.movieDownloadDao(), db.tvShowDownloadDao(), db.episodeDownloadDao(),
            db.movieCategoryDao(), db.tvShowCategoryDao(), db.sportEventCategoryDao(), db.liveTvCategoryDao())
        val download = MovieDownload(id = "m1", title = "A", status = Downloadable.Status.SUCCESS)
        db.movieDownloadDao().insert(download)
        // A download with SUCCESS status survives a clear.
        helper.clearDatabase()
        assertEquals(listOf("m1"), db.movieDownloadDao().getAll().map { it.id })

        // Once the download is deleted, a second clear must not bring it back.
        db.movieDownloadDao().delete(download)
        helper.clearDatabase()
        assertEquals(emptyList<String>(), db.movieDownloadDao().getAll().map { it.id })
    }
}
