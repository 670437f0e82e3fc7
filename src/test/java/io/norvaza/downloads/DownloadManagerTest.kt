/*
 * Runs a real movie download end to end. A web service started for the test serves the media,
 * FetchModule builds the download client, and StartupDownloadManager drives it. The test waits
 * until the file reaches the full length of the clip, then checks the folder the file landed in
 * and that delete removes the file again.
 */
package io.norvaza.downloads

import android.content.Context
import android.os.Looper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.downloads.di.FetchModule
import io.norvaza.downloads.manager.StartupDownloadManager
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.secureLink
import java.io.File
import java.time.Duration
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
 * A movie download: the download manager enqueues the movie's media into the app's download
 * manager (the Fetch the app provides) under the movie's own folder, and deleting it removes the
 * file, the folder and the record.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    /**
     * The service is started per test instance and stopped after each test, so no server outlives
     * its test.
     */
    private val standIn = WebServiceStandIn.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aMovieIsDownloadedIntoItsFolderAndDeleted() {
        // The client is built through FetchModule with its OkHttp-based downloader, not a test
        // double, so real network transfers happen.
        val fetch = FetchModule().run { provideFetch(context, provideOkHttpDownloader()) }
        val manager = StartupDownloadManager()
        // secureLink builds this movie's media URL on the running service.
        val movie = MovieDownload(id = "tt9000001", title = "Harbour Lights").apply { mediaUrl = secureLink(standIn, id) }
        // Comparing against this file's length means a partly written download does not pass the
        // wait.
        val expectedLength = File("stubs/io/norvaza/standin/media/clip.mp4").length()

        // The callback stores the download id and the file path on the movie. The wait loop reads
        // the path from there, so it finds no file until the callback has run.
        manager.download(context, fetch, movie, successCallback = {
            movie.downloadId = it.id.toLong()
            movie.pathToFile = it.file
        })
        var file: File? = null
        // Up to 500 passes of roughly 20 ms each. The main looper advances 10 ms so that callbacks
        // posted to it run, and the sleep gives the download threads time to progress.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            file = movie.pathToFile?.let(::File)?.takeIf { it.length() == expectedLength }
            if (file != null) return@repeat
            Thread.sleep(10)
        }
        assertTrue("the media file was downloaded", file != null)
        // The file's folder is named after the movie id with a leading dot.
        assertEquals(".tt9000001", file!!.parentFile!!.name)

        manager.delete(fetch, movie)
        // Idling the looper runs any deletion work posted to it before the file and folder are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists() || file.parentFile!!.exists())
    }
}
