/*
 * Runs a ten-second download speed test. startSpeedTest loads a fixed movie record and its media
 * link from the repository, opens a Fetch instance, hands the download to DownloadManager and
 * starts a countdown timer. While isDownloading is true, onProgress in the Fetch listener converts
 * bytes per second through BytesToMBytes and writes the result to megabitsPerSecond. The timer
 * advances progress by elapsed milliseconds and calls stopSpeedTest when it finishes, which marks
 * the state finished, deletes the downloaded file and closes Fetch. movieData and fetchInstance
 * carry state from the start path to this cleanup.
 */
package norvaza.io.speedtestphone.viewmodels

import android.content.Context
import android.os.CountDownTimer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.data.entity.download.movie.MovieDownload

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import norvaza.io.speedtestphone.events.SpeedTestEvents
import norvaza.io.speedtestphone.states.SpeedTestScreenState
import norvaza.io.speedtestphone.usecases.BytesToMBytes
import norvaza.io.speedtestphone.utils.DownloadManager

/**
 * Built through the assisted Factory so the SavedStateHandle comes in at creation; the handle is
 * not kept as a field.
 */
@HiltViewModel(assistedFactory = SpeedTestViewModel.Factory::class)
class SpeedTestViewModel @AssistedInject constructor(
    @Assisted
    savedStateHandle: SavedStateHandle,
    private val movieDownloadRepository: MovieDownloadRepo,
    private val bytesToMBytes: BytesToMBytes,
    private val downloadManager: DownloadManager
) : ViewModel() {

    /**
     * Holds the screen state; every write goes through update with copy, so any field a step does
     * not name keeps its previous value.
     */
    private val _speedTestScreenStateFlow: MutableStateFlow<SpeedTestScreenState> =
        MutableStateFlow(SpeedTestScreenState())
    val speedTestScreenStateStateFlow get() = _speedTestScreenStateFlow.asStateFlow()

    /**
     * Kept so stopSpeedTest can cancel it; it is null before the first test and after each stop.
     */
    private var speedTestTimer: CountDownTimer? = null

    /**
     * Replaced by initFetch on each run that reaches the download step; deleteDownloadedData uses
     * it for deletion and then closes it.
     */
    private var fetchInstance: Fetch? = null

    /**
     * Set only inside DownloadManager's callback; if that callback never runs,
     * deleteDownloadedData skips deleting the file.
     */
    private var movieData: MovieDownload? = null

    /**
     * Only onProgress changes state; errors, pauses and completion reported by Fetch are ignored
     * here, so the timer alone ends the test.
     */
    private val fetchListener: FetchListener = object : FetchListener {
        override fun onAdded(download: Download) {}
        override fun onCancelled(download: Download) {}
        override fun onCompleted(download: Download) {}
        override fun onDeleted(download: Download) {}
        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
        }

        override fun onPaused(download: Download) {
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            // Drops reports that arrive before isDownloading is set or after stopSpeedTest clears
            // it, so the finished screen keeps the last measured speed.
            if (_speedTestScreenStateFlow.value.isDownloading) {
                _speedTestScreenStateFlow.update {
                    it.copy(
                        megabitsPerSecond = bytesToMBytes.invoke(downloadedBytesPerSecond.toDouble()),
                        error = null
                    )
                }
            }
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

        }

        override fun onRemoved(download: Download) {}
        override fun onResumed(download: Download) {}
        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {

        }

        override fun onWaitingNetwork(download: Download) {
        }
    }

    private fun initFetch(context: Context) {
        // Progress is reported once per second, so megabitsPerSecond changes about once a second.
        // One concurrent download keeps the measured rate to a single transfer.
        val fetchConfiguration: FetchConfiguration =
            FetchConfiguration.Builder(context).setNamespace("SPEED TEST")
                .setProgressReportingInterval(1000).setDownloadConcurrentLimit(1).build()
        fetchInstance = Fetch.Impl.getInstance(fetchConfiguration)
        fetchInstance?.addListener(fetchListener)
    }

    /**
     * The single event resets the shown speed to SPEED_DEFAULT and sets the quick-test flag.
     */
    fun onEvent(event: SpeedTestEvents) {
        when (event) {
            SpeedTestEvents.MovedToQuickTest -> {
                _speedTestScreenStateFlow.update {
                    it.copy(
                        megabitsPerSecond = SPEED_DEFAULT,
                        isMovedToQuickTest = true,
                        error = null
                    )
                }
            }
        }
    }

    /**
     * Returns the launched Job so a caller can cancel it. Each ifError stores the error and leaves
     * isSpeedTestBegin true, with no Fetch opened and no timer started.
     */
    fun startSpeedTest(context: Context): Job {
        return launchWithErrorHandler {
            _speedTestScreenStateFlow.update {
                it.copy(
                    isSpeedTestBegin = true,
                    isFinished = false,
                    megabitsPerSecond = SPEED_DEFAULT,
                    error = null
                )
            }
            // The record is fetched first because the media lookup needs the whole MovieDownload.
            movieDownloadRepository.getFullMovieById(MOVIE_ID)
                .ifSuccess {
                    // A success with null data ends here with no error set, and isSpeedTestBegin
                    // stays true.
                    val data = data ?: return@ifSuccess
                    getMovieMediaLink(data)
                        .ifSuccess {
                            // A media result with null data ends the flow with no error and no
                            // download.
                            this.data?.let { movie ->
                                initFetch(context)
                                fetchInstance?.let {
                                    downloadManager.download(
                                        context, it, movie, { mData ->
                                            movieData = movie
                                            // The Fetch id and file path stored on the movie are
                                            // what DownloadManager.delete later receives through
                                            // movieData.
                                            movie.downloadId = mData.id.toLong()
                                            movie.pathToFile = mData.file
                                        }, {}
                                    )
                                }
                                // Set right after the download is handed off, so onProgress
                                // reports count from this point.
                                _speedTestScreenStateFlow.update {
                                    it.copy(
                                        isDownloading = true,
                                        megabitsPerSecond = SPEED_DEFAULT,
                                        progress = PROGRESS_START.toFloat(),
                                        error = null
                                    )
                                }
                                // The timer starts only on the path that reached the download, so
                                // a failed lookup never schedules stopSpeedTest.
                                startTimer()
                            }
                        }.ifError {
                            _speedTestScreenStateFlow.update {
                                it.copy(error = error)
                            }
                        }
                }.ifError {
                    _speedTestScreenStateFlow.update { it.copy(error = error) }
                }
        }
    }

    private fun startTimer() {
        // The test runs for PROGRESS_END ms and ticks every 20 ms. progress is elapsed time:
        // with 7500 ms left, abs(7500 - 10000) gives 2500.
        speedTestTimer = object : CountDownTimer(PROGRESS_END, PROGRESS_INTERVAL) {
            // The first tick comes at about 10000 ms left, giving progress 0. At 9980 ms left
            // progress is 20, and it stays below PROGRESS_END until stopSpeedTest sets it.
            override fun onTick(millisUntilFinished: Long) {
                // Updated on the timer's own thread, as stopSpeedTest is, so no tick lands after the stop.
                _speedTestScreenStateFlow.update {
                    it.copy(
                        progress = abs(millisUntilFinished - PROGRESS_END).toFloat(),
                        error = null
                    )
                }
            }

            // A timed-out test ends the same way as a manual stop.
            override fun onFinish() {
                stopSpeedTest()
            }
        }
        speedTestTimer?.start()
    }

    /**
     * The file is deleted before Fetch is closed because the delete uses that same instance.
     */
    private fun deleteDownloadedData() {
        movieData?.let {
            fetchInstance?.let { fetch ->
                downloadManager.delete(
                    fetch,
                    it
                )
            }
        }
        fetchInstance?.let {
            // The isClosed check makes a second stop skip removing the listener and closing again.
            if (!it.isClosed) {
                fetchInstance?.removeListener(fetchListener)
                fetchInstance?.close()
            }
        }
    }


    /**
     * Also works when no test is running: a null timer and a null Fetch are skipped. progress is
     * set to PROGRESS_END (10000) so the bar reads full even though the last tick left it lower.
     */
    fun stopSpeedTest() {
        speedTestTimer?.cancel()
        _speedTestScreenStateFlow.update {
            it.copy(
                isDownloading = false,
                isSpeedTestBegin = false,
                isFinished = true,
                progress = PROGRESS_END.toFloat(),
                error = null
            )
        }
        // Clearing the reference makes the cancel in a repeated stop a no-op.
        speedTestTimer = null
        deleteDownloadedData()
    }

    /**
     * Returns the repository result unchanged, so the caller can chain ifSuccess and ifError on
     * it.
     */
    private suspend fun getMovieMediaLink(
        movieDownload: MovieDownload
    ) = movieDownloadRepository.getMovieMedia(movieDownload)

    @AssistedFactory
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SpeedTestViewModel
    }

    companion object {
        /**
         * Fixed record id whose media file serves as the test download.
         */
        const val MOVIE_ID = "tt7214954"
        /**
         * Test length in milliseconds, and the upper bound of progress.
         */
        const val PROGRESS_END: Long = 10 * 1000L
        /**
         * With 20 ms ticks, a 10000 ms test gives about 500 progress updates.
         */
        const val PROGRESS_INTERVAL: Long = 20L
        const val PROGRESS_START: Long = 0L
        const val SPEED_DEFAULT: Double = 0.0
    }
}
