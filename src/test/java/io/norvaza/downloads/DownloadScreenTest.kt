/*
 * Tests DownloadScreenViewModel against repository interfaces implemented by dynamic proxies, and
 * tests how DownloadFragment survives recreation. The view model builds its list asynchronously,
 * so awaitDownloads polls the UI state while draining the main looper. The selection and delete
 * ids are then read back directly from the same view model.
 */
package io.norvaza.downloads

import android.os.Looper
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.downloads.model.compose.DownloadHeaderListItem
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The downloads screen lists the stored downloads under a header per non-empty section (movies,
 * TV shows, sport events), and a multi-select hands the selected ids per table to the delete work.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadScreenTest {

    /**
     * Builds an implementation of interface T in which every call returns answer(method name),
     * whatever its arguments. toString returns the simple name instead, so printing the proxy does
     * not go through answer.
     */
    private inline fun <reified T> repo(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "toString") T::class.java.simpleName else answer(method.name)
        } as T

    private val viewModel = DownloadScreenViewModel(
        SavedStateHandle(),
        repo<TvShowDownloadRepo> { flowOf(emptyList<Any>()) },
        repo<MovieDownloadRepo> { flowOf(listOf(MovieDownload(id = "tt1", title = "A movie"))) },
        repo<SportEventDownloadRepo> { flowOf(listOf(SportEventDownload(id = "ev1", title = "A match"))) }
    )

    /**
     * Returns the first non-empty list found within 200 passes. If none appears, error() fails the
     * test instead of letting it hang.
     */
    private fun awaitDownloads(): List<Any> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.downloadScreenUiState.value.downloads.takeIf { it.isNotEmpty() }?.let { return it }
            Thread.sleep(10)
        }
        error("no downloads listed")
    }

    @Test
    fun downloadsAreListedUnderTheirSectionsAndTheSelectionIsDeletedPerTable() {
        // The three strings are the section header titles. The TV shows section has no items, so
        // its header must not appear.
        viewModel.fetchAllMainScreenDownloads("Movies", "TV shows", "Sport")
        val listed = awaitDownloads()
        assertEquals(
            listOf(DownloadHeaderListItem("Movies"), "tt1", DownloadHeaderListItem("Sport"), "ev1"),
            listed.map { (it as? DownloadClickableItem)?.id ?: it }
        )

        // Each listed item is selected once. The ids come back grouped as movies, TV shows, sport,
        // with the empty TV list in the middle.
        listed.filterIsInstance<DownloadClickableItem>().forEach { viewModel.updateMainScreenItemSelection(it) }
        assertEquals(Triple(listOf("tt1"), emptyList<String>(), listOf("ev1")), viewModel.getItemsForDeleteIds())

        // Passing false clears every selection, after which no ids remain for deletion.
        viewModel.updateMainScreenItemsSelection(false)
        assertFalse(viewModel.downloadScreenUiState.value.isAnySelected)
        assertEquals(Triple(emptyList<String>(), emptyList<String>(), emptyList<String>()), viewModel.getItemsForDeleteIds())
    }

    @Test
    fun aRecreatedDownloadsScreenKeepsTheProfileAge() {
        // As the system recreates a fragment: the no-argument constructor, then the saved arguments.
        val recreated = FragmentFactory().instantiate(javaClass.classLoader!!, DownloadFragment::class.java.name)
            .apply { arguments = DownloadFragment.create(profileAge = 12).arguments }
        // The getter is reached through reflection with access forced, because the test cannot
        // call it directly.
        val profileAge = DownloadFragment::class.java.getDeclaredMethod("getProfileAge").apply { isAccessible = true }
        assertEquals(12, profileAge.invoke(recreated))
    }
}
