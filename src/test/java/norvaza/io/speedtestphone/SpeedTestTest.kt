package norvaza.io.speedtestphone

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.secureLink
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import norvaza.io.speedtestphone.events.SpeedTestEvents
import norvaza.io.speedtestphone.usecases.BytesToMBytes
import norvaza.io.speedtestphone.utils.DownloadManager
import norvaza.io.speedtestphone.viewmodels.SpeedTestViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The quick speed test downloads the test movie's media from the service into its own download
 * manager, runs its countdown, then shows the result and deletes the downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {

    private val standIn = WebServiceStandIn.start(0)
    private val media = File("stubs/io/norvaza/standin/media/clip.mp4")
    private val movie = MovieDownload(id = SpeedTestViewModel.MOVIE_ID, title = "Speed test")
    private val requested = mutableListOf<String>()

    private val movieDownloadRepo = Proxy.newProxyInstance(
        MovieDownloadRepo::class.java.classLoader, arrayOf(MovieDownloadRepo::class.java)
    ) { _, method, args ->
        requested += method.name
        // Any other repository method answers null but is still recorded, so an extra call breaks
        // the exact call list checked below.
        when (method.name) {
            "getFullMovieById" -> StatefulData(State.SUCCESS, movie.also { assertEquals(SpeedTestViewModel.MOVIE_ID, args[0]) })
            "getMovieMedia" -> StatefulData(State.SUCCESS, movie.apply { mediaUrl = secureLink(standIn, id) })
            else -> null
        }
    } as MovieDownloadRepo

    @After
    fun stop() = standIn.stop()

    @Test
    fun theTestMovieIsDownloadedMeasuredAndDeleted() {
        val viewModel = SpeedTestViewModel(SavedStateHandle(), movieDownloadRepo, BytesToMBytes(), DownloadManager())
        val looper = shadowOf(Looper.getMainLooper())

        viewModel.onEvent(SpeedTestEvents.MovedToQuickTest)
        viewModel.startSpeedTest(RuntimeEnvironment.getApplication())
        var file: File? = null
        // The loop runs up to 500 rounds of 10 ms looper time plus a 10 ms sleep for the download
        // thread. return@repeat ends only the current round, so later rounds still run.
        repeat(500) {
            looper.idleFor(Duration.ofMillis(10))
            file = movie.pathToFile?.let(::File)?.takeIf { it.length() == media.length() }
            if (file != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals(listOf("getFullMovieById", "getMovieMedia"), requested)
        assertTrue("the media file was downloaded", file != null)
        with(viewModel.speedTestScreenStateStateFlow.value) {
            assertTrue(isMovedToQuickTest && isSpeedTestBegin && isDownloading && !isFinished)
        }

        // PROGRESS_END is used as milliseconds of looper time here; the extra 100 ms carries the
        // countdown past its end.
        looper.idleFor(Duration.ofMillis(SpeedTestViewModel.PROGRESS_END + 100))
        with(viewModel.speedTestScreenStateStateFlow.value) {
            assertTrue(isFinished)
            assertFalse(isDownloading || isSpeedTestBegin)
            assertEquals(SpeedTestViewModel.PROGRESS_END.toFloat(), progress)
            // The speed measured from the bytes that came (the clip comes well within the countdown).
            assertTrue(megabitsPerSecond > 0.0)
        }
        assertFalse("the downloaded file is deleted", file!!.exists())
    }
}
