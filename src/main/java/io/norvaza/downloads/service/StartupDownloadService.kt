/*
 * Runs a foreground service that starts, pauses and resumes Fetch downloads for movies, episodes,
 * seasons, sport events and the FakeVideo type, and keeps their database rows and a progress
 * notification in step. Callers send an intent through the companion's download, pause or resume
 * helpers. onStartCommand loads the item from the database and hands it, with the action, to a
 * manage method, which calls StartupDownloadManager. Fetch events come back through the listener
 * into updateDownload, which matches each one against the downloads list mirrored from the
 * database, writes the byte counts and status, and refreshes the notification, using the network
 * state flow to pick a disconnected message. When a download completes, pauses or fails, pending
 * writes are awaited and the service stops once Fetch reports nothing active.
 */
package io.norvaza.downloads.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Status
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider
import io.norvaza.core.di.depsproviders.MobileApplication
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.di.DaggerDownloadComponent
import io.norvaza.downloads.di.DownloadComponent
import io.norvaza.downloads.fetch.StartupFetchListener
import io.norvaza.downloads.manager.NotificationManager
import io.norvaza.downloads.manager.StartupDownloadManager
import io.norvaza.downloads.usecase.GetAllDownloadsFlowUseCase
import io.norvaza.downloads.usecase.GetItemFromDatabaseUseCase
import io.norvaza.downloads.usecase.InsertEpisodeDownloadUseCase
import io.norvaza.downloads.usecase.InsertMovieDownloadUseCase
import io.norvaza.downloads.usecase.InsertSportEventDownloadUseCase
import io.norvaza.downloads.usecase.UpdateEpisodeDownloadUseCase
import io.norvaza.downloads.usecase.UpdateMovieDownloadUseCase
import io.norvaza.downloads.usecase.UpdateSportEventDownloadUseCase
import io.norvaza.downloads.utils.Action
import io.norvaza.phonecoreui.utils.download.DownloadType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class StartupDownloadService : LifecycleService() {

    /**
     * Mirror of every download row, replaced in full on each emission of the all-downloads flow in
     * onCreate. updateDownload searches it by downloadId, so an event that arrives before the
     * first emission matches nothing and is handled as the FakeVideo download.
     */
    internal val downloads: MutableList<Downloadable> = mutableListOf()
    /**
     * Created on first use in onCreate. The lambda routes each Download it is given to
     * updateDownload, and the lazy property makes sure the same instance is later passed to
     * removeListener in onDestroy.
     */
    private val fetchListener by lazy { StartupFetchListener { updateDownload(it) } }

    /**
     * The injected fields below are filled by inject in onCreate and must not be read before it
     * runs. The listener, the manage methods and stopService all share this one Fetch instance.
     */
    @Inject
    lateinit var fetchInstance: Fetch

    @Inject
    lateinit var insertMovieDownloadUseCase: InsertMovieDownloadUseCase

    @Inject
    lateinit var insertSportEventDownloadUseCase: InsertSportEventDownloadUseCase

    @Inject
    lateinit var insertEpisodeDownloadUseCase: InsertEpisodeDownloadUseCase

    @Inject
    lateinit var updateMovieDownloadUseCase: UpdateMovieDownloadUseCase

    @Inject
    lateinit var updateSportEventDownloadUseCase: UpdateSportEventDownloadUseCase

    @Inject
    lateinit var updateEpisodeDownloadUseCase: UpdateEpisodeDownloadUseCase

    @Inject
    lateinit var downloadManager: StartupDownloadManager

    @Inject
    lateinit var getItemFromDatabaseUseCase: GetItemFromDatabaseUseCase

    @Inject
    lateinit var getAllDownloadsFlowUseCase: GetAllDownloadsFlowUseCase

    @Inject
    lateinit var notificationManager: NotificationManager

    /**
     * Lazy because the service has no usable context while its fields are initialised. It is first
     * read when networkStatusFlow is collected.
     */
    internal val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    /**
     * Holds the latest single-item write and notification. Each update method cancels it before
     * starting a new one, so only the newest progress event is certain to finish.
     */
    private var downloadJob: Job? = null
    /**
     * Set by manageEpisodes for its batch row write. It stays null until the first batch pause or
     * resume.
     */
    private var episodesJob: Job? = null
    /**
     * Null until the first network callback arrives. Null does not equal DISCONNECTED, so progress
     * notifications are shown until then.
     */
    internal var currentNetworkState: NetworkUtils.ConnectionType? = null
    /**
     * A cold flow: the callback is registered only when the flow is collected in onCreate, and
     * awaitClose unregisters it when that collection is cancelled along with lifecycleScope on
     * destroy.
     */
    internal val networkStatusFlow: Flow<NetworkUtils.ConnectionType> = callbackFlow {
        val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Reads the connection type from NetworkUtils with the service context at that
                // moment, not from the network passed in.
                trySend(NetworkUtils.getConnectionType(this@StartupDownloadService))
            }

            override fun onLost(network: Network) {
                // Sends DISCONNECTED whenever any tracked network is lost. A later onAvailable
                // overwrites it.
                trySend(NetworkUtils.ConnectionType.DISCONNECTED)
            }
        }

        // A default NetworkRequest builder is used, so the callback is not limited to one
        // transport.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            connectivityCallback
        )

        awaitClose { connectivityManager.unregisterNetworkCallback(connectivityCallback) }
    }

    override fun onCreate() {
        // Injection must come first because startForeground below reads the injected
        // notificationManager. The component is shared across service instances until onDestroy
        // clears it.
        getDownloadComponent((application as MobileApplication).applicationProvider).inject(this)

        // Called straight away, so the service enters the foreground promptly after
        // startForegroundService is called from the companion helpers.
        startForeground(FOREGROUND_NOTIFICATION_ID, notificationManager.createNotification())
        super.onCreate()
        // Registered once per service instance. Later commands reuse the same listener.
        fetchInstance.addListener(fetchListener)

        lifecycleScope.launch {
            launch {
                // The contents are replaced rather than the list object, so updateDownload always
                // reads the same list reference.
                getAllDownloadsFlowUseCase().collectLatest {
                    downloads.clear()
                    downloads.addAll(it)
                }
            }
            launch {
                // Keeps only the newest connection type, for the update methods to read.
                networkStatusFlow.collectLatest { currentNetworkState = it }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both extras are cast with as?, so a null intent, such as one delivered on a sticky
        // restart, or a missing or mismatched extra yields null and falls into the empty else
        // branch.
        val action = intent?.getSerializableExtra(ACTION_TYPE_EXTRA) as? Action
        val dataType = intent?.getSerializableExtra(DATA_TYPE_EXTRA) as? DownloadType

        // Every branch except FakeVideo loads the item from the database and runs the matching
        // manage method for each value the flow emits, using the action captured from this intent.
        when (dataType) {
            is DownloadType.Movie -> lifecycleScope.launch {
                getItemFromDatabaseUseCase(dataType, { onError(it) }).collectLatest {
                    manageMovie(it, action)
                }
            }

            is DownloadType.Episode -> lifecycleScope.launch {
                getItemFromDatabaseUseCase(dataType, { onError(it) }).collectLatest {
                    manageEpisode(it, action)
                }
            }

            is DownloadType.Season -> lifecycleScope.launch {
                getItemFromDatabaseUseCase(dataType, { onError(it) }).collectLatest {
                    manageSeason(it, action)
                }
            }

            is DownloadType.Episodes -> lifecycleScope.launch {
                // Unlike the other branches, no error callback is passed here.
                getItemFromDatabaseUseCase(dataType).collectLatest {
                    manageEpisodes(it, action)
                }
            }

            is DownloadType.SportEvent -> lifecycleScope.launch {
                getItemFromDatabaseUseCase(dataType, { onError(it) }).collectLatest {
                    manageSportEvent(it, action)
                }
            }

            is DownloadType.FakeVideo -> manageFakeVideo(dataType, action)

            else -> {}
        }

        // Returns the base Service result, so the platform's default restart behaviour applies.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // If a FakeVideo request is still recorded, its Fetch request id is passed to
        // deleteFakeVideo before the listener is removed.
        currentFakeVideo?.let { downloadManager.deleteFakeVideo(fetchInstance, it.first) }
        fetchInstance.removeListener(fetchListener)
        notificationManager.cancelNotification()
        currentFakeVideo = null
        // Clearing the static component makes the next service instance build a new one through
        // getDownloadComponent.
        component = null
        super.onDestroy()
    }

    internal fun updateDownload(download: Download) {
        // Fetch ids are Int and row ids are Long, hence the toLong. For example, event id 42
        // matches a row with downloadId 42L. If no row matches, the event is treated as belonging
        // to the current FakeVideo request.
        when (val downloadable = downloads.find { it.downloadId == download.id.toLong() }) {
            null -> updateFakeVideo(download)
            is MovieDownload -> updateMovie(downloadable, download)
            is EpisodeDownload -> updateEpisode(downloadable, download)
            is SportEventDownload -> updateSportEvent(downloadable, download)
            else -> {}
        }
    }

    private fun updateMovie(movie: MovieDownload, download: Download) {
        // ADDED, QUEUED and DELETED all become PENDING, and any Fetch status not listed falls back
        // to IN_PROGRESS. The same table is repeated in updateSportEvent and updateEpisode.
        val status = when (download.status) {
            Status.DOWNLOADING -> Downloadable.Status.IN_PROGRESS
            Status.PAUSED -> Downloadable.Status.PAUSED
            Status.ADDED, Status.QUEUED, Status.DELETED -> Downloadable.Status.PENDING
            Status.COMPLETED -> Downloadable.Status.SUCCESS
            Status.FAILED -> Downloadable.Status.FAILED
            else -> Downloadable.Status.IN_PROGRESS
        }

        if (status == Downloadable.Status.FAILED) {
            Toast.makeText(
                this,
                getString(R.string.toast_download_failed),
                Toast.LENGTH_LONG
            ).show()
        }

        // Mutates the instance held in downloads, so later events for this id work on these values
        // until the database flow replaces the list.
        movie.apply {
            totalByteSize = download.total
            byteSize = download.downloaded
            this.status = status
        }

        // Cancelling before launching means that if the write for the 40% event is still suspended
        // when the 41% event arrives, it is cancelled, and only the 41% write and notification are
        // sure to run.
        downloadJob?.cancel()
        downloadJob = lifecycleScope.launch {
            updateMovieDownloadUseCase.invoke(movie)
            // A DISCONNECTED state takes precedence over the progress figure. A null
            // downloadProgress shows as 0.
            if (currentNetworkState == NetworkUtils.ConnectionType.DISCONNECTED) {
                notificationManager.setDisconnectedNetworkNotification(movie.title)
            } else {
                notificationManager.updateMovieSportEventNotification(movie.title, movie.downloadProgress?.toInt() ?: 0)
            }
        }

        // Any of these three statuses makes the service try to stop. Joining both jobs first lets
        // the final write finish, and stopService still keeps the service running while Fetch has
        // other active downloads.
        if (download.status == Status.COMPLETED || download.status == Status.PAUSED || download.status == Status.FAILED) {
            lifecycleScope.launch {
                downloadJob?.join()
                episodesJob?.join()
                stopService()
            }
        }
    }

    private fun updateFakeVideo(download: Download) {
        // The title comes from currentFakeVideo. If it is null, for example before successCallback
        // has stored it, the notification gets an empty title.
        if (currentNetworkState == NetworkUtils.ConnectionType.DISCONNECTED) {
            notificationManager.setDisconnectedNetworkFakeVideoNotification(
                currentFakeVideo?.second ?: ""
            )
        } else {
            notificationManager.updateFakeVideoNotification(
                currentFakeVideo?.second ?: "",
                download.progress
            )
        }

        // Only COMPLETED clears currentFakeVideo. After FAILED it stays set, so onDestroy still
        // passes its id to deleteFakeVideo.
        when (download.status) {
            Status.COMPLETED -> {
                currentFakeVideo = null
                stopService()
            }

            Status.FAILED -> {
                Toast.makeText(
                    this,
                    getString(R.string.toast_download_failed),
                    Toast.LENGTH_LONG
                ).show()
                stopService()
            }

            else -> {}
        }
    }

    /**
     * Follows the same flow as updateMovie, but writes through the sport event use case.
     */
    private fun updateSportEvent(sportEvent: SportEventDownload, download: Download) {
        val status = when (download.status) {
            Status.DOWNLOADING -> Downloadable.Status.IN_PROGRESS
            Status.PAUSED -> Downloadable.Status.PAUSED
            Status.ADDED, Status.QUEUED, Status.DELETED -> Downloadable.Status.PENDING
            Status.COMPLETED -> Downloadable.Status.SUCCESS
            Status.FAILED -> Downloadable.Status.FAILED
            else -> Downloadable.Status.IN_PROGRESS
        }

        if (status == Downloadable.Status.FAILED) {
            Toast.makeText(
                this,
                getString(R.string.toast_download_failed),
                Toast.LENGTH_LONG
            ).show()
        }

        sportEvent.apply {
            this.totalByteSize = download.total
            this.byteSize = download.downloaded
            this.status = status
        }

        downloadJob?.cancel()
        downloadJob = lifecycleScope.launch {
            updateSportEventDownloadUseCase.invoke(sportEvent)
            if (currentNetworkState == NetworkUtils.ConnectionType.DISCONNECTED) {
                notificationManager.setDisconnectedNetworkNotification(sportEvent.title)
            } else {
                notificationManager.updateMovieSportEventNotification(sportEvent.title, sportEvent.downloadProgress?.toInt() ?: 0)
            }
        }

        if (download.status == Status.COMPLETED || download.status == Status.PAUSED || download.status == Status.FAILED) {
            lifecycleScope.launch {
                downloadJob?.join()
                episodesJob?.join()
                stopService()
            }
        }
    }

    /**
     * Follows the same flow as updateMovie, but the progress notification carries both the show
     * title and the episode title, and the disconnected message uses the show title.
     */
    private fun updateEpisode(episode: EpisodeDownload, download: Download) {
        val status = when (download.status) {
            Status.DOWNLOADING -> Downloadable.Status.IN_PROGRESS
            Status.PAUSED -> Downloadable.Status.PAUSED
            Status.ADDED, Status.QUEUED, Status.DELETED -> Downloadable.Status.PENDING
            Status.COMPLETED -> Downloadable.Status.SUCCESS
            Status.FAILED -> Downloadable.Status.FAILED
            else -> Downloadable.Status.IN_PROGRESS
        }

        if (status == Downloadable.Status.FAILED) {
            Toast.makeText(
                this,
                getString(R.string.toast_download_failed),
                Toast.LENGTH_LONG
            ).show()
        }

        episode.apply {
            this.totalByteSize = download.total
            this.byteSize = download.downloaded
            this.status = status
        }

        downloadJob?.cancel()
        downloadJob = lifecycleScope.launch {
            updateEpisodeDownloadUseCase.invoke(episode)
            if (currentNetworkState == NetworkUtils.ConnectionType.DISCONNECTED) {
                notificationManager.setDisconnectedNetworkNotification(episode.tvShowTitle)
            } else {
                notificationManager.updateEpisodeNotification(episode.tvShowTitle, episode.title, episode.downloadProgress?.toInt() ?: 0)
            }
        }

        // The single-item write and any batch episode update are awaited here before the stop check.
        if (download.status == Status.COMPLETED || download.status == Status.PAUSED || download.status == Status.FAILED) {
            lifecycleScope.launch {
                downloadJob?.join()
                episodesJob?.join()
                stopService()
            }
        }
    }

    /**
     * Only DOWNLOAD is handled for FakeVideo, so PAUSE and RESUME intents for it do nothing.
     * Nothing is written to the database here. On success, the Fetch request id and the title are
     * stored in currentFakeVideo so that updateFakeVideo can label the notification.
     */
    private fun manageFakeVideo(data: DownloadType.FakeVideo, action: Action?) {
        if (action == Action.DOWNLOAD) {
            downloadManager.downloadFakeVideo(
                context = this,
                fetch = fetchInstance,
                title = data.title,
                mediaUrl = data.mediaUrl,
                successCallback = { request -> currentFakeVideo = Pair(request.id, data.title) },
                failedCallback = { onError() }
            )
        }
    }


    /**
     * DOWNLOAD enqueues through the manager, PAUSE and RESUME act on the existing request, and a
     * null action does nothing. A failed enqueue shows the generic failure toast and attempts to
     * stop the service.
     */
    internal fun manageMovie(movie: MovieDownload, action: Action?) {
        when (action) {
            Action.DOWNLOAD -> downloadManager.download(
                context = this,
                fetch = fetchInstance,
                item = movie,
                // Keeps the file's path and the PENDING status on the row, with the id.
                successCallback = MovieRequestListener(movie, this),
                failedCallback = { onError() }
            )
            Action.PAUSE -> downloadManager.pause(fetchInstance, movie)
            Action.RESUME -> downloadManager.resume(fetchInstance, movie)
            else -> {}
        }
    }

    /**
     * Mirrors manageMovie for a sport event.
     */
    internal fun manageSportEvent(sportEvent: SportEventDownload, action: Action?) {
        when (action) {
            Action.DOWNLOAD -> downloadManager.download(
                context = this,
                fetch = fetchInstance,
                item = sportEvent,
                // Keeps the file's path and the PENDING status on the row, with the id.
                successCallback = SportEventRequestListener(sportEvent, this),
                failedCallback = { onError() }
            )
            Action.PAUSE -> downloadManager.pause(fetchInstance, sportEvent)
            Action.RESUME -> downloadManager.resume(fetchInstance, sportEvent)
            else -> {}
        }
    }

    /**
     * Mirrors manageMovie for a single episode. manageSeason also calls it once per episode.
     */
    internal fun manageEpisode(episode: EpisodeDownload, action: Action?) {
        when (action) {
            Action.DOWNLOAD -> downloadManager.download(
                context = this,
                fetch = fetchInstance,
                item = episode,
                // Keeps the file's path and the PENDING status on the row, with the id.
                successCallback = EpisodeRequestListener(episode, this),
                failedCallback = { onError() }
            )
            Action.PAUSE -> downloadManager.pause(fetchInstance, episode)
            Action.RESUME -> downloadManager.resume(fetchInstance, episode)
            else -> {}
        }
    }

    /**
     * Only DOWNLOAD applies to a season, and an empty list does nothing. Each episode is enqueued
     * on its own and gets its own coroutine, which writes every episode emitted by fetchSubtitles
     * back through the update use case.
     */
    internal fun manageSeason(episodes: List<EpisodeDownload>, action: Action?) {
        if (action == Action.DOWNLOAD) {
            episodes.forEach { episode ->
                manageEpisode(
                    episode,
                    action
                )
                lifecycleScope.launch {
                    getItemFromDatabaseUseCase.fetchSubtitles(episode).collectLatest {
                        updateEpisodeDownloadUseCase.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * Statuses are set on the in-memory items first, the rows are written in episodesJob, and then
     * Fetch is told to pause or resume all of the items. DOWNLOAD and null actions are ignored.
     */
    internal fun manageEpisodes(episodes: List<EpisodeDownload>, action: Action?) {
        when (action) {
            Action.PAUSE -> {
                episodes.forEach { it.status = Downloadable.Status.PAUSED }

                // This replaces any earlier batch job. Only the most recent one is awaited by the
                // movie, sport event and episode stop paths.
                episodesJob = lifecycleScope.launch {
                    updateEpisodeDownloadUseCase.invoke(episodes)
                }

                downloadManager.pause(
                    fetch = fetchInstance,
                    items = episodes
                )
            }
            Action.RESUME -> {
                // Resumed episodes are marked PENDING until Fetch reports DOWNLOADING through
                // updateEpisode.
                episodes.forEach { it.status = Downloadable.Status.PENDING }

                episodesJob = lifecycleScope.launch {
                    updateEpisodeDownloadUseCase.invoke(episodes)
                }

                downloadManager.resume(
                    fetch = fetchInstance,
                    items = episodes
                )
            }
            else -> {}
        }
    }

    /**
     * Stops only when Fetch reports no active download, so a finished or failed item does not end
     * the service while others are still running. The check is asynchronous, and the stop happens
     * inside its callback.
     */
    private fun stopService() {
        fetchInstance.hasActiveDownloads(true) { active ->
            if (!active) {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    internal fun onError(error: DataErrorType? = null) {
        // ApiError, AuthError and ServerError show their code; for example, a code of 500 gives
        // "Error 500". Null and every other error type use the generic failure string.
        val errorMessage = when (error) {
            is DataErrorType.ApiError -> "Error ${error.code}"
            is DataErrorType.AuthError -> "Error ${error.code}"
            is DataErrorType.ServerError -> "Error ${error.code}"
            else -> getString(R.string.toast_download_failed)
        }
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        // Every error also tries to stop the service, which succeeds only if no Fetch download is
        // active.
        stopService()
    }

    companion object {
        /**
         * Static, so it outlives a single service instance. It holds the FakeVideo Fetch request
         * id and its title.
         */
        var currentFakeVideo: Pair<Int, String>? = null
        /**
         * Cached DI component, reused by getDownloadComponent and cleared in onDestroy.
         */
        private var component: DownloadComponent? = null
        /**
         * Extra keys shared by the companion helpers and onStartCommand.
         */
        private const val ACTION_TYPE_EXTRA = "ACTION_TYPE_EXTRA"
        private const val DATA_TYPE_EXTRA = "DATA_TYPE_EXTRA"
        private const val FOREGROUND_NOTIFICATION_ID = 69

        /**
         * Each helper builds an intent with the item and one action and starts the service in the
         * foreground. The first call creates the service, and later calls reach onStartCommand of
         * the running instance.
         */
        fun download(context: Context, data: DownloadType) {
            Intent(context, StartupDownloadService::class.java).apply {
                putExtra(DATA_TYPE_EXTRA, data)
                putExtra(ACTION_TYPE_EXTRA, Action.DOWNLOAD)
            }.also { ContextCompat.startForegroundService(context, it) }
        }

        fun pause(context: Context, data: DownloadType) {
            Intent(context, StartupDownloadService::class.java).apply {
                putExtra(DATA_TYPE_EXTRA, data)
                putExtra(ACTION_TYPE_EXTRA, Action.PAUSE)
            }.also { ContextCompat.startForegroundService(context, it) }
        }

        fun resume(context: Context, data: DownloadType) {
            Intent(context, StartupDownloadService::class.java).apply {
                putExtra(DATA_TYPE_EXTRA, data)
                putExtra(ACTION_TYPE_EXTRA, Action.RESUME)
            }.also { ContextCompat.startForegroundService(context, it) }
        }

        private fun getDownloadComponent(
            applicationProvider: ApplicationMobileProvider
        ): DownloadComponent {
            // Returns the cached component, or builds one from the application provider and caches
            // it.
            return component ?: DaggerDownloadComponent
                .factory()
                .create(applicationProvider)
                .also { component = it }
        }
    }

}
