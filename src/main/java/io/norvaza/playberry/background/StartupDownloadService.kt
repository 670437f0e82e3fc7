/*
 * An Android service bound to its own lifecycle that takes download commands from intents built by
 * the companion `enqueue`, `pauseAll` and `deleteAndStop` helpers. `onStartCommand` routes each
 * command by the runtime type of the serialized payload and by the action extra. The service keeps
 * `downloadMap`, an in-memory table from download id to item. The table is filled from
 * `StartupDownloadManager.itemLiveData` and updated from Fetch status events in
 * `downloadObserver`. Each status change is written to the item in place, persisted through the
 * movie or TV show repository, broadcast, and reflected in the notification counts. `stopService`
 * shuts the service down only once that table is empty, so every removal path ends by calling it.
 */
package io.norvaza.playberry.background

import android.content.Context
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error

import io.norvaza.core.background.AbsLifecycleService
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.StartupNotificationManager
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.smartStartService
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.DownloadStatus
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.playberry.R
import io.norvaza.playberry.di.injector.AppInjector
import io.norvaza.playberry.entity.TvShowsMoviesListSerializable
import io.norvaza.playberry.ui.activity.MainActivity
import io.norvaza.playberry.utils.manager.StartupDownloadManager
import io.norvaza.playberry.utils.objects.StorageUtils

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class StartupDownloadService : AbsLifecycleService() {

    companion object {
        /**
         * Intent extra keys written by the companion helpers and read back in `onStartCommand`;
         * both sides must use the same constants.
         */
        private const val ACTION_EXTRA = "ACTION_EXTRA"
        private const val DATA_EXTRA = "DATA_EXTRA"
        private const val SEASON_INDEX_EXTRA = "SEASON_INDEX_EXTRA"
        private const val CANCEL_EXTRA = "CANCEL_EXTRA"
        /**
         * Fallbacks for intents that lack the cancel flag or season index, so a missing season
         * index means the first season.
         */
        private const val DEFAULT_CANCEL_VALUE = false
        private const val DEFAULT_SEASON_VALUE = 0
        /**
         * Used as both map key and id for any episode whose `downloadId` is null, so all such
         * episodes share a single map slot and overwrite each other.
         */
        private const val DEFAULT_MAP_KEY = 69L
        /**
         * Pauses between requests in sequential loops: 100 ms between movie deletions and 500 ms
         * between episode download requests in a season.
         */
        private const val REQUEST_DELAY_MINI = 100L
        private const val REQUEST_DELAY = 500L

        /**
         * Puts the action and movie into the intent; `onStartCommand` sees a `Movie` payload and
         * hands it to `manageMovie`.
         */
        fun enqueue(context: Context, movie: Movie, actionType: ActionType = ActionType.DOWNLOAD) {
            val intent = Intent(context, StartupDownloadService::class.java)
            intent.putExtra(ACTION_EXTRA, actionType)
            intent.putExtra(DATA_EXTRA, movie)
            context.smartStartService(intent)
        }

        /**
         * `onStartCommand` checks `seasonIndex` against the show's season list and silently drops
         * out-of-range values; `isCancel` only changes what the DELETE action removes.
         */
        fun enqueue(
            context: Context,
            tvShow: TvShow,
            seasonIndex: Int,
            actionType: ActionType = ActionType.DOWNLOAD,
            isCancel: Boolean = DEFAULT_CANCEL_VALUE
        ) {
            val intent = Intent(context, StartupDownloadService::class.java)
            intent.putExtra(ACTION_EXTRA, actionType)
            intent.putExtra(DATA_EXTRA, tvShow)
            intent.putExtra(SEASON_INDEX_EXTRA, seasonIndex)
            intent.putExtra(CANCEL_EXTRA, isCancel)
            context.smartStartService(intent)
        }

        fun enqueue(context: Context, episode: TvShow.Episode, actionType: ActionType = ActionType.DOWNLOAD) {
            val intent = Intent(context, StartupDownloadService::class.java)
            intent.putExtra(ACTION_EXTRA, actionType)
            intent.putExtra(DATA_EXTRA, episode)
            context.smartStartService(intent)
        }

        /**
         * For a combined list, only DELETE does any work in `manageTvShowsMovies`; the other
         * actions are accepted but ignored.
         */
        fun enqueue(
            context: Context,
            tvShowsMoviesListSerializable: TvShowsMoviesListSerializable,
            actionType: ActionType = ActionType.DOWNLOAD
        ) {
            val intent = Intent(context, StartupDownloadService::class.java)
            intent.putExtra(ACTION_EXTRA, actionType)
            intent.putExtra(DATA_EXTRA, tvShowsMoviesListSerializable)
            context.smartStartService(intent)
        }

        /**
         * Sends no payload, only a `GlobalActionType`; `onStartCommand` tests for that type first,
         * so it wins over any data extra.
         */
        fun pauseAll(context: Context) {
            val intent = Intent(context, StartupDownloadService::class.java)
            intent.putExtra(ACTION_EXTRA, GlobalActionType.PAUSE_ALL)
            context.smartStartService(intent)
        }

        fun deleteAndStop(context: Context) {
            val intent = Intent(context, StartupDownloadService::class.java)
            intent.putExtra(ACTION_EXTRA, GlobalActionType.DELETE_ALL)
            context.smartStartService(intent)
        }
    }

    /**
     * Serializable so the value can be stored with `putExtra` and read back with
     * `getSerializableExtra`.
     */
    enum class ActionType : Serializable {
        DOWNLOAD, DELETE, PAUSE, RESUME
    }

    /**
     * A separate enum type lets `onStartCommand` tell global commands apart from per-item actions
     * with a type check alone.
     */
    enum class GlobalActionType : Serializable {
        PAUSE_ALL, DELETE_ALL
    }

    override val notificationType: StartupNotificationManager.StartupNotification =
        StartupNotificationManager.StartupNotification.DOWNLOAD
    override val notificationImage: Int = R.mipmap.ic_launcher
    override val activityClass: Class<MainActivity> = MainActivity::class.java

    /**
     * Keyed by download id as Long. Values are mutated in place (status, sizes, path) before being
     * persisted, so the map and the repositories share the same objects.
     */
    private val downloadMap: MutableMap<Long, Downloadable> = mutableMapOf()
    /**
     * Shows paused entries against total entries. For example, three tracked items with one paused
     * passes 1 and 3 to the notification manager.
     */
    private val updateNotificationCallback: () -> Unit = {
        val list = downloadMap.filterValues { it.status == Downloadable.Status.PAUSED }
        startupNotificationManager.updateNotification(
            notificationType,
            notificationImage,
            activityClass,
            list.size,
            downloadMap.size
        )
        Unit
    }
    /**
     * Looks up the event's item by Fetch download id; at most one of the two casts is non-null.
     * COMPLETED and DELETED remove the entry and may stop the service. ERROR goes to
     * `handleError`. Other statuses persist a refreshed status through `updateItem` without
     * removing anything. ADDED, CANCELLED and REMOVED are ignored.
     */
    private val downloadObserver: (Pair<Download, DownloadStatus>) -> Unit = {
        val movie: Movie? = downloadMap[it.first.id.toLong()] as? Movie
        val episode: TvShow.Episode? = downloadMap[it.first.id.toLong()] as? TvShow.Episode
        when (it.second) {
            DownloadStatus.ADDED -> Unit
            DownloadStatus.COMPLETED,
            DownloadStatus.DELETED -> updateItem(movie, episode, true, it.first.id.toLong())
            DownloadStatus.ERROR -> handleError(it.first)
            DownloadStatus.CANCELLED -> Unit
            DownloadStatus.REMOVED -> Unit
            else -> updateItem(movie, episode, false)
        }
    }

    @Inject
    lateinit var startupDownloadManager: StartupDownloadManager

    @Inject
    lateinit var movieRepository: MovieRepository

    @Inject
    lateinit var tvShowRepository: TvShowRepository

    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun inject() {
        AppInjector.appComponent.inject(this)
    }

    /**
     * The injected fields must already be set here, because `startupDownloadManager` is read
     * immediately.
     */
    override fun onCreate() {
        super.onCreate()
        // Each emission pairs an item with its download id plus a flag. The item is registered,
        // the notification is refreshed, and when the flag is true the item is marked PENDING and
        // persisted.
        startupDownloadManager.itemLiveData.observe(this, {
            downloadMap[it.first.second] = it.first.first
            updateNotificationCallback.invoke()
            if (it.second) {
                addToRepository(it.first.first)
            }
        })
        // Bound to this service's lifecycle, so the observer is detached when the service is
        // destroyed.
        startupDownloadManager.downloadLiveData.observe(this, downloadObserver)
    }

    /**
     * A null intent yields null data and action, so no branch runs and only the superclass result
     * is returned. Global actions are checked before any payload type.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val data: Serializable? = intent?.getSerializableExtra(DATA_EXTRA)
        val seasonIndex: Int = intent?.getIntExtra(SEASON_INDEX_EXTRA, DEFAULT_SEASON_VALUE) ?: DEFAULT_SEASON_VALUE
        val action: Serializable? = intent?.getSerializableExtra(ACTION_EXTRA)
        val isCancel: Boolean = intent?.getBooleanExtra(CANCEL_EXTRA, DEFAULT_CANCEL_VALUE) ?: DEFAULT_CANCEL_VALUE
        when {
            action is GlobalActionType -> {
                when (action) {
                    GlobalActionType.PAUSE_ALL -> pauseAll()
                    GlobalActionType.DELETE_ALL -> deleteAll()
                }
            }
            data is Movie -> {
                manageMovie(data, action as ActionType)
            }
            data is TvShow -> {
                // Guards the later `seasons[seasonIndex]` access. For example, index 2 on a show
                // with two seasons is dropped without any feedback.
                if (data.seasons.size > seasonIndex && seasonIndex >= 0) {
                    manageSeason(data, seasonIndex, action as ActionType, isCancel)
                }
            }
            data is TvShow.Episode -> {
                manageEpisode(data, action as ActionType)
            }
            data is TvShowsMoviesListSerializable -> {
                manageTvShowsMovies(data, action as ActionType)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * `REQUEST_NOT_SUCCESSFUL` is treated as fatal for the whole batch. The observer is removed so
     * later events are ignored for this service instance, every tracked item is marked FAILED,
     * persisted and deleted, and the map is cleared so `stopService` actually stops. Any other
     * error fails only the one item, through `updateItem`.
     */
    private fun handleError(download: Download) {
        if (download.error == Error.REQUEST_NOT_SUCCESSFUL) {
            ToastUtils.showQuickToast(this, R.string.toast_download_failed)
            startupDownloadManager.downloadLiveData.removeObserver(downloadObserver)
            downloadMap.forEach {
                it.value.status = Downloadable.Status.FAILED
                if (it.value is Movie) {
                    updateMovieRepository(it.value as Movie)
                } else {
                    updateTvShowRepository(it.value as TvShow.Episode)
                }
                startupDownloadManager.delete(it.value)
            }
            downloadMap.clear()
            stopService()
        } else {
            val movie: Movie? = downloadMap[download.id.toLong()] as? Movie
            val episode: TvShow.Episode? = downloadMap[download.id.toLong()] as? TvShow.Episode
            updateItem(movie, episode, true, download.id.toLong(), true)
        }
    }

    private fun manageTvShowsMovies(tvShowsMoviesListSerializable: TvShowsMoviesListSerializable, action: ActionType) {
        when (action) {
            ActionType.DELETE -> {
                // Besides collecting ids, this registers every episode of every season in
                // `downloadMap`. `deleteEpisodes` relies on that to find and reset each one.
                val episodeIds: List<Int> = generateDeleteTvShowsIds(tvShowsMoviesListSerializable.tvShowList)
                deleteMovies(tvShowsMoviesListSerializable.movieList)
                deleteEpisodes(episodeIds)
            }
            ActionType.DOWNLOAD,
            ActionType.PAUSE,
            ActionType.RESUME -> Unit
        }
    }

    /**
     * Runs on the IO dispatcher with a pause after each deletion. Five movies therefore take at
     * least 500 ms of delays.
     */
    private fun deleteMovies(movieList: List<Movie>) {
        lifecycleScope.launch(dispatcherIO) {
            movieList.forEach {
                Timber.d("enqueue $it")
                startupDownloadManager.delete(it)
                delay(REQUEST_DELAY_MINI)
            }
        }
    }

    private fun generateDeleteTvShowsIds(tvShowsList: List<TvShow>): MutableList<Int> {
        return mutableListOf<Int>().apply {
            tvShowsList.forEach { tvShow ->
                tvShow.seasons.forEach {
                    addAll(generateDeleteSeasonIds(it))
                }
            }
        }
    }

    /**
     * Side effect: each episode is put into `downloadMap` under its download id, or under the
     * shared fallback key when the id is null.
     */
    private fun generateDeleteSeasonIds(season: TvShow.Season): MutableList<Int> {
        return mutableListOf<Int>().apply {
            season.episodes.forEach { episode ->
                downloadMap[episode.downloadId ?: DEFAULT_MAP_KEY] = episode
                add((episode.downloadId ?: DEFAULT_MAP_KEY).toInt())
            }
        }
    }

    /**
     * DOWNLOAD first resolves the media through the repository, then starts the download. A
     * repository ERROR only shows a toast, and SUCCESS with null data does nothing.
     */
    private fun manageMovie(movie: Movie, action: ActionType) {
        when (action) {
            ActionType.DOWNLOAD -> {
                lifecycleScope.launch {
                    val movieResponse = movieRepository.getMovieMedia(movie)
                    when (movieResponse.state) {
                        State.ERROR -> {
                            ToastUtils.showQuickToast(this@StartupDownloadService, R.string.toast_download_failed)
                        }
                        State.SUCCESS -> {
                            movieResponse.data?.let {
                                // The failure callback shows a toast and calls `stopService`,
                                // which stops only if no other downloads are tracked.
                                startupDownloadManager.download(applicationContext, it, useSdCard) {
                                    ToastUtils.showQuickToast(this@StartupDownloadService, R.string.toast_download_failed)
                                    stopService()
                                }
                            }
                        }
                        State.LOADING -> Unit
                    }
                }
            }
            // These actions go straight to the manager without touching `downloadMap`; the map
            // catches up through the LiveData observers.
            ActionType.PAUSE -> startupDownloadManager.pause(movie)
            ActionType.RESUME -> startupDownloadManager.resume(movie)
            ActionType.DELETE -> startupDownloadManager.delete(movie)
        }
    }

    private fun manageEpisode(episode: TvShow.Episode, action: ActionType) {
        when (action) {
            ActionType.DOWNLOAD -> {
                lifecycleScope.launch {
                    val episodeResponse = tvShowRepository.getEpisodeMedia(episode)
                    when (episodeResponse.state) {
                        State.ERROR -> {
                            ToastUtils.showQuickToast(this@StartupDownloadService, R.string.toast_download_failed)
                        }
                        State.SUCCESS -> {
                            episodeResponse.data?.let {
                                startupDownloadManager.download(applicationContext, it, useSdCard) {
                                    ToastUtils.showQuickToast(this@StartupDownloadService, R.string.toast_download_failed)
                                    stopService()
                                }
                            }
                        }
                        State.LOADING -> Unit
                    }
                }
            }
            ActionType.PAUSE -> startupDownloadManager.pause(episode)
            ActionType.RESUME -> startupDownloadManager.resume(episode)
            ActionType.DELETE -> startupDownloadManager.delete(episode)
        }
    }

    /**
     * `season` has already been bounds-checked by `onStartCommand`.
     */
    private fun manageSeason(tvShow: TvShow, season: Int, action: ActionType, isCancel: Boolean) {
        when (action) {
            ActionType.DOWNLOAD -> {
                // Only NOT_DOWNLOADED episodes are requested. Each call to `manageEpisode`
                // launches its own coroutine, so the 500 ms delay spaces the launches, not their
                // completions. For example, ten episodes with four already done gives six requests
                // over about three seconds.
                lifecycleScope.launch(dispatcherIO) {
                    val episodes = tvShow.seasons[season].episodes.filter { filterSeason(it, action) }
                    episodes.forEach {
                        Timber.d("enqueue $it")
                        manageEpisode(it, action)
                        delay(REQUEST_DELAY)
                    }
                }
            }
            // Pause and resume act on every tracked episode of the show, matched by title,
            // regardless of the season index.
            ActionType.PAUSE,
            ActionType.RESUME -> {
                manageAllTvShow(tvShow.title, action)
            }
            ActionType.DELETE -> {
                // With `isCancel`, finished episodes are kept and only unfinished ones are
                // removed; otherwise the whole season is deleted.
                val episodes: List<TvShow.Episode> = if (isCancel) {
                    tvShow.seasons[season].episodes.filter { it.status != Downloadable.Status.SUCCESS }
                } else {
                    tvShow.seasons[season].episodes
                }
                val episodeIds: MutableList<Int> = mutableListOf()
                episodes.forEach {
                    // The episodes are registered in the map first so that `deleteEpisodes` can
                    // reset and persist them.
                    downloadMap[it.downloadId ?: DEFAULT_MAP_KEY] = it
                    episodeIds.add((it.downloadId ?: DEFAULT_MAP_KEY).toInt())
                }
                deleteEpisodes(episodeIds)
            }
        }
    }

    /**
     * Maps an action to the episode statuses it applies to. DOWNLOAD, like any action other than
     * PAUSE or RESUME, selects only NOT_DOWNLOADED episodes.
     */
    private fun filterSeason(episode: TvShow.Episode, action: ActionType): Boolean {
        return when (action) {
            ActionType.PAUSE -> {
                episode.status == Downloadable.Status.IN_PROGRESS || episode.status == Downloadable.Status.PENDING
            }
            ActionType.RESUME -> episode.status == Downloadable.Status.PAUSED
            else -> episode.status == Downloadable.Status.NOT_DOWNLOADED
        }
    }

    /**
     * Only unfinished entries are deleted, so completed files stay. The map is still cleared
     * completely, including SUCCESS entries, which makes `stopService` stop the service.
     */
    private fun deleteAll() {
        val list = downloadMap.filterValues { it.status != Downloadable.Status.SUCCESS }
        val listIds: MutableList<Int> = mutableListOf()
        list.forEach {
            listIds.add(it.key.toInt())
        }
        startupDownloadManager.delete(listIds)
        downloadMap.clear()
        stopService()
    }

    /**
     * Each tracked episode has its status set and its download fields cleared before it is
     * persisted. Setting NOT_DOWNLOADED first keeps `updateTvShowRepository` from turning a 100%
     * item back into SUCCESS. The map key is the old id, so removal still works after `downloadId`
     * is nulled. Ids not found in the map are still passed to the manager.
     */
    private fun deleteEpisodes(ids: List<Int>) {
        ids.forEach {
            downloadMap[it.toLong()]?.status = Downloadable.Status.NOT_DOWNLOADED
            downloadMap[it.toLong()]?.downloadId = null
            downloadMap[it.toLong()]?.byteSize = null
            downloadMap[it.toLong()]?.totalByteSize = null
            downloadMap[it.toLong()]?.pathToFile = null
            downloadMap[it.toLong()]?.run {
                updateTvShowRepository(this as TvShow.Episode)
                downloadMap.remove(it.toLong())
            }
        }
        startupDownloadManager.deleteEpisodes(ids)
        stopService()
    }

    /**
     * Called when the manager reports a newly queued item, so the stored record shows PENDING
     * before any progress events arrive.
     */
    private fun addToRepository(item: Downloadable) {
        item.status = Downloadable.Status.PENDING
        if (item is Movie) {
            updateMovieRepository(item)
        } else if (item is TvShow.Episode) {
            updateTvShowRepository(item)
        }
    }

    /**
     * On failure, the entry under `mapKey` is marked FAILED and persisted. Otherwise the status is
     * re-read from the manager for whichever item is non-null. With `removeItem`, the entry is
     * dropped and a stop is attempted. `mapKey` defaults to 0 and is only read when it is passed.
     */
    private fun updateItem(
        movie: Movie?,
        episode: TvShow.Episode?,
        removeItem: Boolean,
        mapKey: Long = 0L,
        isFailed: Boolean = false
    ) {
        if (isFailed) {
            ToastUtils.showQuickToast(this, R.string.toast_download_failed)
            downloadMap[mapKey]?.status = Downloadable.Status.FAILED
            downloadMap[mapKey]?.run {
                if (this is Movie) {
                    updateMovieRepository(this)
                } else {
                    updateTvShowRepository(this as TvShow.Episode)
                }
            }
        } else {
            movie?.let {
                updateMovieRepository(startupDownloadManager.invalidateStatus(it) as Movie)
            }
            episode?.let {
                updateTvShowRepository(startupDownloadManager.invalidateStatus(it) as TvShow.Episode)
            }
        }
        updateNotificationCallback.invoke()
        if (removeItem) {
            removeFromMap(mapKey)
            stopService()
        }
    }

    /**
     * An entry still in an intermediate state (for example IN_PROGRESS, PENDING or PAUSED) when
     * COMPLETED or DELETED arrives is promoted to SUCCESS, with `byteSize` set to `totalByteSize`.
     * FAILED, SUCCESS and NOT_DOWNLOADED entries are left as they are. A missing key reaches `run`
     * on null and does nothing.
     */
    private fun removeFromMap(mapKey: Long) {
        if (downloadMap[mapKey]?.status != Downloadable.Status.FAILED) {
            if (downloadMap[mapKey]?.status != Downloadable.Status.SUCCESS) {
                if (downloadMap[mapKey]?.status != Downloadable.Status.NOT_DOWNLOADED) {
                    downloadMap[mapKey]?.run {
                        status = Downloadable.Status.SUCCESS
                        byteSize = totalByteSize
                        if (this is Movie) {
                            updateMovieRepository(this)
                        } else if (this is TvShow.Episode) {
                            updateTvShowRepository(this)
                        }
                    }
                }
            }
        }
        downloadMap.remove(mapKey)
        updateNotificationCallback.invoke()
    }

    /**
     * Progress of exactly 100.0 forces SUCCESS before saving. The save and the broadcast run in a
     * coroutine, so callers return before anything is persisted.
     */
    private fun updateMovieRepository(movie: Movie) {
        if (movie.downloadProgress == 100.0) {
            movie.status = Downloadable.Status.SUCCESS
            movie.byteSize = movie.totalByteSize
        }
        lifecycleScope.launch {
            movieRepository.updateMovie(movie)
            DownloadBroadcastReceiver.sendBroadcast(applicationContext, movie)
        }
    }

    /**
     * The NOT_DOWNLOADED guard keeps a stale 100% progress from undoing a deletion.
     */
    private fun updateTvShowRepository(episode: TvShow.Episode) {
        if (episode.downloadProgress == 100.0) {
            if (episode.status != Downloadable.Status.NOT_DOWNLOADED) {
                episode.status = Downloadable.Status.SUCCESS
                episode.byteSize = episode.totalByteSize
            }
        }
        lifecycleScope.launch {
            try {
                tvShowRepository.updateTvShowEpisode(episode)
                DownloadBroadcastReceiver.sendBroadcast(applicationContext, episode)
            } catch (exception: Exception) {
                // Reload the show, then retry the update
                try {
                    tvShowRepository.getTvShowById(episode.tvShowId, true)
                    tvShowRepository.updateTvShowEpisode(episode)
                    DownloadBroadcastReceiver.sendBroadcast(applicationContext, episode)
                } catch (retryException: Exception) {
                    Timber.e(retryException)
                }
            }
        }
    }

    /**
     * Only items already in `downloadMap` whose episode show title equals `tvShowTitle` are
     * affected. PAUSE collects entries that are not PAUSED, FAILED or SUCCESS, marks them PAUSED,
     * persists them, then pauses those ids in one batch. RESUME moves PAUSED entries to PENDING
     * and resumes them. Null ids fall back to the shared default key.
     */
    private fun manageAllTvShow(tvShowTitle: String, status: ActionType) {
        val listIds: MutableList<Int> = mutableListOf()
        if (status == ActionType.PAUSE) {
            downloadMap.values.forEach {
                if ((it as? TvShow.Episode)?.tvShowTitle == tvShowTitle) {
                    if (it.status != Downloadable.Status.PAUSED &&
                        it.status != Downloadable.Status.FAILED &&
                        it.status != Downloadable.Status.SUCCESS
                    ) {
                        listIds.add((it.downloadId ?: DEFAULT_MAP_KEY).toInt())
                        it.status = Downloadable.Status.PAUSED
                        if (it is Movie) {
                            updateMovieRepository(it)
                        } else {
                            updateTvShowRepository(it as TvShow.Episode)
                        }
                    }
                }
            }
            startupDownloadManager.pause(listIds)
        }
        if (status == ActionType.RESUME) {
            downloadMap.values.forEach {
                if ((it as? TvShow.Episode)?.tvShowTitle == tvShowTitle) {
                    if (it.status == Downloadable.Status.PAUSED) {
                        listIds.add((it.downloadId ?: DEFAULT_MAP_KEY).toInt())
                        it.status = Downloadable.Status.PENDING
                        if (it is Movie) {
                            updateMovieRepository(it)
                        } else {
                            updateTvShowRepository(it as TvShow.Episode)
                        }
                    }
                }
            }
            startupDownloadManager.resume(listIds)
        }
    }

    /**
     * Every tracked entry is marked PAUSED and persisted, completed ones included. Entries stay in
     * the map, so `stopService` stops only if the map was already empty.
     */
    private fun pauseAll() {
        downloadMap.values.forEach {
            it.status = Downloadable.Status.PAUSED
            if (it is Movie) {
                updateMovieRepository(it)
            } else {
                updateTvShowRepository(it as TvShow.Episode)
            }
        }
        startupDownloadManager.pauseAllDownloads()
        stopService()
    }

    /**
     * Has no effect while any entry remains, which is why it can be called after every removal.
     * The base `stop()` runs before `stopSelf()`.
     */
    internal fun stopService() {
        if (downloadMap.isEmpty()) {
            stop()
            stopSelf()
        }
    }

    /**
     * The saved SD card preference is used only when `StorageUtils` reports that an SD card is
     * present; otherwise the result is always false.
     */
    internal val useSdCard: Boolean
    get() {
        return if (StorageUtils.hasSdCard(this)) {
            settingsRepository.useSdCard
        } else {
            false
        }
    }
}
