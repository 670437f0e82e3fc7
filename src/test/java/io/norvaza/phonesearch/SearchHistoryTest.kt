/*
 * Drives SearchViewModel with reflective proxies that log every call into calls. searchMovies is
 * answered with one found movie and clearSearchCategoryHistory with the movie type; every other
 * call gets a default chosen by its return type. Tests pick a tab, enter a keyword and search,
 * then drain the main looper. They check which search ran, what was saved to the history, and
 * whether invalidSearchCallback fired.
 */
package io.norvaza.phonesearch

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.repository.interfaces.SearchRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.SearchType
import io.norvaza.phonesearch.model.SearchCategory
import io.norvaza.phonesearch.viewmodel.SearchViewModel
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Searching in one tab sends the keyword to that type's search, keeps it in the search history
 * under that type, and clearing the history clears that type only; a blank keyword searches
 * nothing and keeps nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * The single movie that searchMovies returns, compared later with the movie results in the
     * state.
     */
    private val found = listOf(Movie(id = "tt1", title = "Dune"))

    private inline fun <reified T> recorder(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (method.name == "toString") return@newProxyInstance T::class.java.simpleName
            calls += method.name to args.orEmpty().filter { it !is Continuation<*> }
            // Primitive booleans and ints get false and 0 because null cannot be unboxed into
            // them. Flow-typed methods get a flow emitting one empty list. Any other return type,
            // including Object for suspend functions, gets a success with an empty list.
            answer(method.name) ?: when {
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                Flow::class.java.isAssignableFrom(method.returnType) -> flowOf(emptyList<Any>())
                else -> StatefulData(State.SUCCESS, emptyList<Any>())
            }
        } as T

    /**
     * Counts invalidSearchCallback calls; the callback is set on the view model right after
     * construction.
     */
    private var invalid = 0
    private val viewModel = SearchViewModel(
        SavedStateHandle(),
        recorder<MovieRepo>(), recorder<TvShowRepo>(), recorder<SportEventRepo>(), recorder<LiveTvRepo>(),
        recorder<SearchHistoryRepo> { name -> if (name == "clearSearchCategoryHistory") StatefulData(State.SUCCESS, SearchType.MOVIE) else null },
        recorder<SearchRepo> { name -> if (name == "searchMovies") StatefulData(State.SUCCESS, found) else null },
        recorder<FavoriteRepo>(),
        recorder<SettingsRepo>()
    ).apply { invalidSearchCallback = { invalid++ } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The argument lists of every logged call with this name, in call order.
     */
    private fun argsOf(name: String) = calls.filter { it.first == name }.map { it.second }

    @Test
    fun aSearchIsKeptAndClearedUnderItsOwnType() {
        viewModel.selectTab(SearchCategory.MOVIES)
        viewModel.enterKeyword("dune")
        viewModel.search()
        idle()

        // Exactly one searchMovies call, with the keyword as its first argument.
        assertEquals("dune", argsOf("searchMovies").single()[0])
        assertEquals(found, viewModel.movieSearchScreenUiState.value.movieResults)
        // The history entry is the first argument of the single saveSearchRequest call. It pairs
        // the keyword with SearchType.MOVIE.
        val kept = argsOf("saveSearchRequest").single()[0] as SearchRequest
        assertEquals("dune" to SearchType.MOVIE, kept.searchKeyword to kept.type)

        viewModel.clearSearchCategoryHistory()
        idle()
        // Clearing passes only the movie type, as the single argument of one call.
        assertEquals(listOf(listOf<Any?>(SearchType.MOVIE)), argsOf("clearSearchCategoryHistory"))
    }

    @Test
    fun aBlankKeywordSearchesNothing() {
        // Whitespace only, and no tab selected beforehand.
        viewModel.enterKeyword("   ")
        viewModel.search()
        idle()
        assertEquals(1, invalid)
        // No logged method name starts with search, which covers searchMovies, and
        // saveSearchRequest is never called.
        assertTrue(calls.none { it.first.startsWith("search") || it.first == "saveSearchRequest" })
    }
}
