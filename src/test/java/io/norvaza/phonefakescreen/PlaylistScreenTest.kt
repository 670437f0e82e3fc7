/*
 * Checks FakeScreenViewModel against proxy repositories from the shared testing recorder. These
 * log calls into calls and answer getM3uLink with link and getM3u with playlist. Each test calls
 * one view model action and drains the main looper. It then checks the logged calls, read back
 * through argsOf, or the resulting state.
 */
package io.norvaza.phonefakescreen

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.UserRepo
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel
import io.norvaza.testing.argsOf
import io.norvaza.testing.recorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The plain playlist screen: the stored playlist link is loaded into categories, an empty or
 * failing playlist is shown as such, and logging out clears the account and the link.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistScreenTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val link = "https://tv.norvaza.example/files/playlist.m3u"
    /**
     * A var so a test can swap the answer before calling updateM3u. The proxy's lambda reads the
     * property at call time, so each call sees the current value.
     */
    private var playlist: StatefulData<List<LiveTvCategoryAndLiveTvs>> = StatefulData(
        State.SUCCESS, data = listOf(LiveTvCategoryAndLiveTvs(LiveTvCategory(Category("1", "News", 0)), emptyList()))
    )
    private val viewModel = FakeScreenViewModel(
        SavedStateHandle(),
        recorder<LinkRepo>(calls) { name, _ ->
            when (name) {
                "getM3uLink" -> link
                "getM3u" -> playlist
                else -> null
            }
        },
        recorder<UserRepo>(calls),
        recorder<SettingsRepo>(calls)
    )

    /**
     * Runs every task queued on the main looper, so work the view model posted there is done
     * before the assertions.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun storedPlaylistIsLoadedIntoCategories() {
        viewModel.updateM3u()
        settle()

        // getM3u is called once, with the link that getM3uLink returned as its only argument.
        assertEquals(listOf(listOf(link)), calls.argsOf("getM3u"))
        // The single News category from the playlist answer reaches the state, identified by its
        // title.
        assertEquals(listOf("News"), viewModel.state.value.data.map { it.category.category.title })
    }

    @Test
    fun emptyAndFailingPlaylistsAreShownAsSuch() {
        playlist = StatefulData(State.SUCCESS, data = emptyList())
        viewModel.updateM3u()
        settle()
        assertTrue(viewModel.state.value.isEmptyData)

        // The same view model is updated again, now with a ConnectionError answer, and must then
        // report an error.
        playlist = StatefulData(State.ERROR, error = DataErrorType.ConnectionError)
        viewModel.updateM3u()
        settle()
        assertTrue(viewModel.state.value.isError)
    }

    @Test
    fun logoutClearsTheAccountThenTheLink() {
        viewModel.logout()
        settle()

        // Two calls named logout must appear in this order: the first with false, the second with
        // no arguments. calls keeps only method names, so which repository each one reached is not
        // checked here.
        assertEquals(listOf("logout" to listOf<Any?>(false), "logout" to emptyList<Any?>()), calls.filter { it.first == "logout" })
    }
}
