/*
 * Drives MovieDetailsViewModel with all four repositories built as recording proxies, so every
 * call lands in calls with its arguments and the test can assert what was sent. State is read from
 * detailsStateFlow, and one-shot effects from detailsUiEffect are collected into effects. Each
 * action is followed by draining the main looper, so the coroutines it launches finish before the
 * checks run.
 */
package io.norvaza.phonedetails

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonedetails.state.MovieSideEffect
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A movie's details screen: the details come from the service and show the local download status;
 * the heart adds or removes the favourite, a rating is posted and cleared by choosing it again, and
 * share and play hand the movie on.
 */
@RunWith(RobolectricTestRunner::class)
class MovieDetailsTest {

    /**
     * Each entry is a method name with its arguments, in call order. All four proxies share this
     * list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val movie = MovieDownload(id = "tt9000001", title = "Harbour Lights")

    private inline fun <reified T> recorder(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (method.name == "toString") return@newProxyInstance T::class.java.simpleName
            // Suspend methods receive a Continuation as an extra argument. Filtering it out leaves
            // only the arguments the view model passed.
            calls += method.name to args.orEmpty().filter { it !is Continuation<*> }
            // If answer gives null, a fallback is chosen by return type: 0 for int, a successful
            // StatefulData, or null otherwise.
            answer(method.name) ?: when (method.returnType) {
                Integer.TYPE -> 0
                // Wrapping the first argument makes any repository call that returns StatefulData
                // echo what it was given, as a successful result.
                StatefulData::class.java -> StatefulData(State.SUCCESS, args?.firstOrNull())
                else -> null
            }
        } as T

    private val viewModel = MovieDetailsViewModel(
        SavedStateHandle(),
        recorder<MovieDownloadRepo> { name ->
            when (name) {
                "getFullMovieById", "getFullDownloadedMovieById" -> StatefulData(State.SUCCESS, movie)
                "getMovieFlow" -> flowOf<MovieDownload?>(null)
                else -> null
            }
        },
        recorder<RatingRepo>(),
        recorder<FavoriteRepo>(),
        recorder<SettingsRepo>()
    )
    private val effects = mutableListOf<MovieSideEffect>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Collects the single argument of each call to the named method. single() fails if a call
     * carried more or fewer arguments.
     */
    private fun called(name: String) = calls.filter { it.first == name }.map { it.second.single() }

    @Test
    fun detailsFavouriteRatingShareAndPlay() {
        // Collection starts before any action and runs in viewModelScope, so effects emitted later
        // by share and play are caught.
        viewModel.detailsUiEffect.onEach { effects += it }.launchIn(viewModel.viewModelScope)
        viewModel.fetchDataFromServer(movie.id)
        idle()
        val details = viewModel.detailsStateFlow.value
        assertEquals(movie.id to "Harbour Lights", details.movieId to details.playableInfoState?.title)
        assertEquals(Downloadable.Status.NOT_DOWNLOADED, details.status)

        // false is passed as the current state, so the toggle adds the favourite. The movie sent
        // to addToFavorite already carries isFavorite true.
        viewModel.toggleFavorite(false)
        idle()
        assertEquals(listOf(movie.id to true), called("addToFavorite").map { (it as MovieDownload).id to it.isFavorite })
        assertTrue(viewModel.detailsStateFlow.value.playableInfoState!!.isFavorite)

        viewModel.toggleRating(1)
        idle()
        assertEquals(1, viewModel.detailsStateFlow.value.playableInfoState?.userRating)
        // Choosing rating 1 again clears it. The first choice posts the rating and the second
        // deletes it, both with the same movie.
        viewModel.toggleRating(1)
        idle()
        assertEquals(listOf(movie, movie), called("postMovieRating") + called("deleteMovieRating"))
        assertEquals(null, viewModel.detailsStateFlow.value.playableInfoState?.userRating)

        viewModel.share()
        viewModel.playMovie()
        idle()
        // Other effects may be emitted too, so only the Share and PlayMovie effects are kept and
        // compared in order.
        assertEquals(
            listOf(MovieSideEffect.Share(movie), MovieSideEffect.PlayMovie(movie.id, false)),
            effects.filter { it is MovieSideEffect.Share || it is MovieSideEffect.PlayMovie }
        )
    }
}
