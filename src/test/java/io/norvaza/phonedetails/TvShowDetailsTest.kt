/*
 * Drives TvShowDetailsViewModel over reflective proxy repositories that log every call into calls.
 * A few calls are answered by method name with the show, its five episodes or empty flows. Each
 * test starts a fetch, then polls the main looper until the selected season's episode lock flags
 * settle. It then checks those flags, or the arguments a later toggle passed on.
 */
package io.norvaza.phonedetails

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.RatingRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.SeasonDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A TV show's details list the selected season's episodes; a trial account may open only the
 * first episodes of the first season; the season is marked watched through the history.
 */
@RunWith(RobolectricTestRunner::class)
class TvShowDetailsTest {

    /**
     * Shared by every proxy from recorder. It holds one (method name, arguments) pair per call, in
     * call order, and the assertions filter it by name.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Five episodes of season 1, numbered 1 to 5, so every expected lock list below has five
     * entries.
     */
    private val episodes = (1..5).map { Episode(title = "E$it", tvShowId = "tt9100001", seasonNumber = 1, episodeNumber = it, tvShowTitle = "Show") }
    /**
     * The same five episodes wrapped as one SeasonDownload. The repository proxy returns this
     * object for both getFullTvShowById and getMergedTvShowFromCache.
     */
    private val show = TvShowDownload(
        id = "tt9100001", title = "Show",
        seasonsDownload = listOf(SeasonDownload(0, 1, episodes.map { EpisodeDownload(title = it.title, tvShowId = it.tvShowId, seasonNumber = 1, episodeNumber = it.episodeNumber, tvShowTitle = "Show") }))
    )

    private inline fun <reified T> recorder(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            if (method.name == "toString") return@newProxyInstance T::class.java.simpleName
            // Suspend functions receive a trailing Continuation argument. It is dropped so the
            // logged arguments match what the caller passed.
            calls += method.name to args.orEmpty().filter { it !is Continuation<*> }
            // A non-null answer is returned at once, which also completes a suspend call without
            // suspending. An Int-returning method gets 0 because null cannot be unboxed to a
            // primitive int. Any other method gets null.
            answer(method.name) ?: if (method.returnType == Integer.TYPE) 0 else null
        } as T

    private val viewModel = TvShowDetailsViewModel(
        SavedStateHandle(),
        recorder<TvShowDownloadRepo> { name ->
            when (name) {
                "getFullTvShowById", "getMergedTvShowFromCache" -> StatefulData(State.SUCCESS, show)
                "getEpisodesFromSeason" -> flowOf(episodes)
                "getAllDownloadEpisodesFlow" -> flowOf(emptyList<EpisodeDownload>())
                else -> null
            }
        },
        recorder<HistoryRepo>(), recorder<RatingRepo>(), recorder<FavoriteRepo>(), recorder<SettingsRepo>()
    )

    /** The episodes' lock flags once the season's episodes have been merged in (or after 3 s). */
    private fun awaitEpisodes(expected: List<Boolean>): List<Boolean>? {
        var locked: List<Boolean>? = null
        // Polls up to 300 rounds of 10 ms, about 3 s. On timeout the last flags read are returned,
        // so the assertion prints what was actually seen.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reads the isEpisodeUnavailable flag of each episode in moreEpisodesState. The result
            // is null while that state or its episodes are still absent.
            locked = viewModel.detailsStateFlow.value.moreEpisodesState?.episodes?.map { it.isEpisodeUnavailable }
            // Matching flags alone do not end the wait. getMergedTvShowFromCache must also have
            // been called, so the wait covers that lookup too.
            if (locked == expected && calls.any { it.first == "getMergedTvShowFromCache" }) return locked
            Thread.sleep(10)
        }
        return locked
    }

    @Test
    fun trialAccountsOpenOnlyTheFirstEpisodesAndASeasonIsMarkedWatched() {
        viewModel.fetchDataFromServer(show.id, isTrialAccount = true, isTvShowUnavailable = false)
        // The trial pattern: episodes 1 to 3 open, 4 and 5 locked.
        val trialLocks = listOf(false, false, false, true, true)
        assertEquals(trialLocks, awaitEpisodes(trialLocks))
        assertEquals(1, viewModel.detailsStateFlow.value.moreEpisodesState?.selectedSeasonNumber)

        viewModel.toggleWatchedSeason()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one call named toggleWatchedSeason is logged, with the stored show, 0 and true
        // as its arguments.
        assertEquals(listOf(listOf(show, 0, true)), calls.filter { it.first == "toggleWatchedSeason" }.map { it.second })
    }

    @Test
    fun subscribersOpenEveryEpisode() {
        viewModel.fetchDataFromServer(show.id, isTrialAccount = false, isTvShowUnavailable = false)
        // Without a trial, all five flags are false.
        assertEquals(List(5) { false }, awaitEpisodes(List(5) { false }))
    }
}
