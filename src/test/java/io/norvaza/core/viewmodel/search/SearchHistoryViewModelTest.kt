/*
 * Drives a real SearchHistoryViewModel over an in-memory Room database and reads its history flow
 * back to check how many saved searches each type keeps. Saves complete asynchronously, so
 * awaitHistory polls searchHistoryFlow, draining the main looper each time, until a condition
 * holds or five seconds pass.
 */
package io.norvaza.core.viewmodel.search

import android.app.Application
import android.os.Looper
import androidx.room.Room
import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.repository.SearchHistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.ProfileApi
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Searches that the search screen saves go through SearchHistoryViewModel and its repository into
 * the device's history (Room), which keeps the newest twenty of each type.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets Room answer the queries made from the test thread while the
     * history flow is read.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val prefs = SharedPreferenceUtil(app)
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
    private val viewModel = SearchHistoryViewModel(
        SearchHistoryRepository(db.searchHistoryDao(), retrofit.create(HistoryApi::class.java), prefs),
        SettingsRepository(
            retrofit.create(FeatureFlagsApi::class.java), retrofit.create(ProfileApi::class.java), db.profileDao(),
            retrofit.create(InfoApi::class.java), prefs
        )
    )

    @After
    fun close() = db.close()

    /**
     * Returns the last list read even on timeout. A failed wait then surfaces in the assertions
     * that follow instead of as an exception here.
     */
    private fun awaitHistory(done: (List<SearchRequest>) -> Boolean): List<SearchRequest> {
        val deadline = System.currentTimeMillis() + 5_000
        var history = emptyList<SearchRequest>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // first() suspends until the flow emits once, so runBlocking bridges it into this
            // plain loop. Each pass reads a fresh emission.
            history = runBlocking { viewModel.searchHistoryFlow.first() }
            if (done(history)) break
            Thread.sleep(20)
        }
        return history
    }

    @Test
    fun eachTypeKeepsItsTwentyNewestSearches() {
        // Dates count up from start by one second per item, so m1 is the oldest movie search and
        // m21 the newest.
        val start = System.currentTimeMillis()
        (1..21).forEach {
            viewModel.saveSearchRequest(SearchRequest("m$it", "movie $it", SearchType.MOVIE, Date(start + it * 1_000L)))
        }
        // This search of another type is dated as old as any movie. It checks that the limit
        // applies per type: it must survive even though the movies fill their twenty.
        viewModel.saveSearchRequest(SearchRequest("s1", "match", SearchType.SPORT_EVENT, Date(start)))

        // 21 entries with m1 gone means 20 movies plus the sport search, which is the state once
        // all saves and the trimming are done. Waiting only for size 21 could match too early, for
        // example with 21 movies saved and the sport search not yet stored.
        val history = awaitHistory { list -> list.size == 21 && list.none { it.id == "m1" } }
        assertEquals(20, history.count { it.type == SearchType.MOVIE })
        assertTrue(history.none { it.id == "m1" })
        assertTrue(history.any { it.id == "s1" })
    }
}
