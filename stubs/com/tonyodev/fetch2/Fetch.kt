// Stand-in for com.tonyodev.fetch2.Fetch (Fetch download manager, not served by the registry).
// Downloads each request over OkHttp into its file (a path, or a content:// URI string), with
// enqueue, pause (a later resume asks the server for the missing bytes), delete, the queries the
// app makes and the listener events with progress, reported on the main thread. As Fetch turns its queue
// every 500 ms, a queued download starts at a turn (after enqueue's callback has come), up to the
// concurrent limit; one that waits for a free place starts at a later turn.
// Downloads are kept per namespace for the life of the process; instances of one namespace share them.
package com.tonyodev.fetch2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.SingleDownloadBlock
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface Fetch {

    val isClosed: Boolean

    fun close()

    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch

    /** Adds [request]; [func] gets the request as enqueued (its file may differ with INCREMENT_FILE_NAME). */
    fun enqueue(request: Request, func: ((Request) -> Unit)? = null, func2: ((Error) -> Unit)? = null): Fetch

    fun pause(id: Int): Fetch

    fun pause(ids: List<Int>): Fetch

    fun pauseAll(): Fetch

    fun resume(id: Int): Fetch

    fun resume(ids: List<Int>): Fetch

    /** Stops the downloads, deletes their files and forgets them; [func] gets those that were deleted. */
    fun delete(ids: List<Int>, func: ((List<Download>) -> Unit)? = null, func2: ((Error) -> Unit)? = null): Fetch

    fun delete(id: Int): Fetch

    fun deleteAll(): Fetch

    fun getDownload(id: Int, func2: (Download?) -> Unit): Fetch

    fun getDownloads(func: (List<Download>) -> Unit): Fetch

    fun getDownloadsByTag(tag: String, func: (List<Download>) -> Unit): Fetch

    /** [func] gets whether a download is queued or running (or, with [includeAddedDownloads], just added). */
    fun hasActiveDownloads(includeAddedDownloads: Boolean, func: (Boolean) -> Unit): Fetch

    companion object Impl {
        private val engines = HashMap<String, FetchEngine>()
        private var defaultConfiguration: FetchConfiguration? = null
        private var defaultInstance: Fetch? = null

        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = synchronized(engines) {
            val engine = engines.getOrPut(fetchConfiguration.namespace) { FetchEngine(fetchConfiguration) }
            FetchHandle(engine)
        }

        @JvmStatic
        fun setDefaultInstanceConfiguration(fetchConfiguration: FetchConfiguration) = synchronized(engines) {
            defaultConfiguration = fetchConfiguration
        }

        /** Throws while no default configuration has been set. */
        @JvmStatic
        fun getDefaultInstance(): Fetch = synchronized(engines) {
            val configuration = defaultConfiguration
                ?: throw IllegalStateException("Global Fetch Configuration not set")
            defaultInstance?.takeUnless { it.isClosed } ?: getInstance(configuration).also { defaultInstance = it }
        }
    }
}

/** One instance handed to the app: its own listeners and closed state over the namespace's engine. */
internal class FetchHandle(private val engine: FetchEngine) : Fetch {

    private val ownListeners = CopyOnWriteArraySet<FetchListener>()

    @Volatile
    override var isClosed: Boolean = false
        private set

    private fun checkOpen() {
        // Fetch throws a FetchException for a closed instance, where this stub throws
        // IllegalStateException. A catch for FetchException will not see this one.
        if (isClosed) throw IllegalStateException("This Fetch instance has been closed")
    }

    /**
     * Closing only drops this instance's listeners. The namespace's engine, its threads and any
     * running downloads go on and are never released. Fetch, in contrast, releases the resources
     * and database it holds when an instance is closed.
     */
    override fun close() {
        if (isClosed) return
        isClosed = true
        ownListeners.forEach { engine.listeners.remove(it) }
        ownListeners.clear()
    }

    override fun addListener(listener: FetchListener): Fetch = apply {
        checkOpen()
        ownListeners.add(listener)
        engine.listeners.add(listener)
    }

    override fun removeListener(listener: FetchListener): Fetch = apply {
        checkOpen()
        ownListeners.remove(listener)
        engine.listeners.remove(listener)
    }

    override fun enqueue(request: Request, func: ((Request) -> Unit)?, func2: ((Error) -> Unit)?): Fetch = apply {
        checkOpen()
        engine.enqueue(request, func, func2)
    }

    override fun pause(id: Int): Fetch = pause(listOf(id))

    override fun pause(ids: List<Int>): Fetch = apply { checkOpen(); engine.pause(ids) }

    override fun pauseAll(): Fetch = apply { checkOpen(); engine.pause(engine.allIds()) }

    override fun resume(id: Int): Fetch = resume(listOf(id))

    override fun resume(ids: List<Int>): Fetch = apply { checkOpen(); engine.resume(ids) }

    override fun delete(ids: List<Int>, func: ((List<Download>) -> Unit)?, func2: ((Error) -> Unit)?): Fetch = apply {
        checkOpen()
        engine.delete(ids, func, func2)
    }

    override fun delete(id: Int): Fetch = delete(listOf(id))

    override fun deleteAll(): Fetch = apply { checkOpen(); engine.delete(engine.allIds(), null, null) }

    override fun getDownload(id: Int, func2: (Download?) -> Unit): Fetch = apply {
        checkOpen()
        engine.query { downloads -> func2(downloads.firstOrNull { it.id == id }) }
    }

    override fun getDownloads(func: (List<Download>) -> Unit): Fetch = apply {
        checkOpen()
        engine.query { downloads -> func(downloads) }
    }

    override fun getDownloadsByTag(tag: String, func: (List<Download>) -> Unit): Fetch = apply {
        checkOpen()
        engine.query { downloads -> func(downloads.filter { it.tag == tag }) }
    }

    override fun hasActiveDownloads(includeAddedDownloads: Boolean, func: (Boolean) -> Unit): Fetch = apply {
        checkOpen()
        engine.query { downloads ->
            func(downloads.any {
                it.status == Status.QUEUED || it.status == Status.DOWNLOADING ||
                    (includeAddedDownloads && it.status == Status.ADDED)
            })
        }
    }
}

/** The downloads of one namespace and the threads that run them. */
internal class FetchEngine(configuration: FetchConfiguration) {

    private class Run {
        @Volatile
        var stopped = false
    }

    val listeners = CopyOnWriteArraySet<FetchListener>()
    private val context: Context = configuration.appContext
    private val downloader: OkHttpDownloader = configuration.httpDownloader
    private val reportInterval = configuration.progressReportingIntervalMillis
    private val lock = Any()
    /**
     * Downloads live only in this map and are lost when the process ends. Fetch stores each
     * namespace's downloads in a database, so they outlast a restart.
     */
    private val downloads = LinkedHashMap<Int, DownloadInfo>()
    private val runs = HashMap<Int, Run>()
    private val queue = ArrayDeque<Pair<DownloadInfo, Run>>()
    private val concurrentLimit = configuration.concurrentLimit
    private var running = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    private val turnTask = Runnable { turn() }
    private val executor: ExecutorService = Executors.newFixedThreadPool(configuration.concurrentLimit) { task ->
        Thread(task, "fetch-${configuration.namespace}").apply { isDaemon = true }
    }

    fun allIds(): List<Int> = synchronized(lock) { downloads.keys.toList() }

    fun query(block: (List<Download>) -> Unit) {
        val snapshot: List<Download> = synchronized(lock) { downloads.values.map { it.copy() } }
        mainHandler.post { block(snapshot) }
    }

    private fun notify(info: DownloadInfo, event: (FetchListener, Download) -> Unit) {
        val snapshot = synchronized(lock) { info.copy() }
        mainHandler.post { listeners.forEach { event(it, snapshot) } }
    }

    fun enqueue(request: Request, func: ((Request) -> Unit)?, func2: ((Error) -> Unit)?) {
        val info: DownloadInfo
        val enqueued: Request
        synchronized(lock) {
            var target = request
            if (request.enqueueAction == EnqueueAction.INCREMENT_FILE_NAME && !isContentUri(request.file)) {
                var n = 0
                while (File(target.file).exists() || downloads.values.any { it.file == target.file }) {
                    target = request.withFile(incrementedName(request.file, ++n))
                }
            } else {
                downloads.values.filter { it.file == request.file }.forEach {
                    runs.remove(it.id)?.stopped = true
                    downloads.remove(it.id)
                }
            }
            enqueued = target
            if (!isContentUri(target.file)) {
                val file = File(target.file)
                if (!(file.parentFile?.let { it.isDirectory || it.mkdirs() } ?: true)) {
                    val error = Error.FILE_NOT_CREATED.apply { throwable = IOException("Cannot create ${file.parent}") }
                    mainHandler.post { func2?.invoke(error) }
                    return
                }
                file.delete()
            }
            info = DownloadInfo(target.id, target.url, target.file, target.tag, Status.ADDED)
            downloads[info.id] = info
        }
        notify(info) { l, d -> l.onAdded(d) }
        synchronized(lock) { info.status = Status.QUEUED }
        notify(info) { l, d -> l.onQueued(d, false) }
        mainHandler.post { func?.invoke(enqueued) }
        start(info)
    }

    private fun start(info: DownloadInfo) {
        synchronized(lock) {
            val run = Run()
            runs[info.id] = run
            queue.addLast(info to run)
        }
        postTurn()
    }

    /** The next turn comes an interval after the latest enqueue or turn. */
    private fun postTurn() {
        mainHandler.removeCallbacks(turnTask)
        mainHandler.postDelayed(turnTask, QUEUE_INTERVAL_MILLIS)
    }

    /** One turn of the queue: starts what waits, up to the concurrent limit; the rest waits for a later turn. */
    private fun turn() {
        synchronized(lock) {
            queue.removeAll { it.second.stopped }
            while (running < concurrentLimit && queue.isNotEmpty()) {
                val (info, run) = queue.removeFirst()
                running++
                executor.execute {
                    try {
                        download(info, run)
                    } finally {
                        synchronized(lock) { running-- }
                    }
                }
            }
            if (queue.isNotEmpty()) postTurn()
        }
    }

    fun pause(ids: List<Int>) {
        ids.forEach { id ->
            val info = synchronized(lock) {
                downloads[id]?.takeIf {
                    it.status == Status.ADDED || it.status == Status.QUEUED || it.status == Status.DOWNLOADING
                }?.also {
                    runs.remove(id)?.stopped = true
                    it.status = Status.PAUSED
                }
            } ?: return@forEach
            notify(info) { l, d -> l.onPaused(d) }
        }
    }

    fun resume(ids: List<Int>) {
        ids.forEach { id ->
            val info = synchronized(lock) {
                downloads[id]?.takeIf { it.status == Status.PAUSED }?.also { it.status = Status.QUEUED }
            } ?: return@forEach
            notify(info) { l, d -> l.onResumed(d) }
            notify(info) { l, d -> l.onQueued(d, false) }
            start(info)
        }
    }

    fun delete(ids: List<Int>, func: ((List<Download>) -> Unit)?, func2: ((Error) -> Unit)?) {
        val deleted = mutableListOf<Download>()
        var failure: Throwable? = null
        ids.forEach { id ->
            val info = synchronized(lock) {
                runs.remove(id)?.stopped = true
                downloads.remove(id)?.also { it.status = Status.DELETED }
            } ?: return@forEach
            try {
                deleteFile(info.file)
            } catch (e: Exception) {
                failure = e
            }
            deleted.add(synchronized(lock) { info.copy() })
            notify(info) { l, d -> l.onDeleted(d) }
        }
        val error = failure
        mainHandler.post {
            if (error == null) func?.invoke(deleted) else func2?.invoke(Error.UNKNOWN.apply { throwable = error })
        }
    }

    private fun download(info: DownloadInfo, run: Run) {
        val from: Long = synchronized(lock) {
            if (run.stopped || info.status != Status.QUEUED) return
            info.status = Status.DOWNLOADING
            info.error = Error.NONE
            if (isContentUri(info.file)) info.downloaded else File(info.file).takeIf { it.exists() }?.length() ?: 0L
        }
        notify(info) { l, d -> l.onStarted(d, listOf(block(d)), 1) }
        val startedAt = System.currentTimeMillis()
        var received = 0L
        try {
            downloader.open(info.url, from).use { response ->
                if (!response.isSuccessful) {
                    fail(info, run, Error.REQUEST_NOT_SUCCESSFUL, IOException("HTTP ${response.code} for ${info.url}"))
                    return
                }
                val body = response.body ?: throw IOException("No body for ${info.url}")
                val append = from > 0L && response.code == 206
                val offset = if (append) from else 0L
                synchronized(lock) {
                    info.downloaded = offset
                    info.total = body.contentLength().let { if (it >= 0L) offset + it else -1L }
                }
                val output = try {
                    openOutput(info.file, append)
                } catch (e: Exception) {
                    fail(info, run, Error.FILE_NOT_CREATED, e)
                    return
                }
                output.use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(16 * 1024)
                        var reportedAt = System.currentTimeMillis()
                        var bytesSinceReport = 0L
                        while (!run.stopped) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            synchronized(lock) { info.downloaded += read }
                            bytesSinceReport += read
                            received += read
                            val now = System.currentTimeMillis()
                            if (now - reportedAt >= reportInterval) {
                                reportProgress(info, bytesSinceReport * 1000 / (now - reportedAt).coerceAtLeast(1))
                                reportedAt = now
                                bytesSinceReport = 0L
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            fail(info, run, Error.CONNECTION_FAILED, e)
            return
        }
        synchronized(lock) {
            if (run.stopped) return
            runs.remove(info.id)
            if (info.total < 0L) info.total = info.downloaded
            info.status = Status.COMPLETED
        }
        // The last report gives the speed measured over the whole download (one shorter than the interval has no other).
        val bytesPerSecond = received * 1000 / (System.currentTimeMillis() - startedAt).coerceAtLeast(1)
        notify(info) { l, d -> l.onProgress(d, 0L, bytesPerSecond) }
        notify(info) { l, d -> l.onCompleted(d) }
    }

    private fun reportProgress(info: DownloadInfo, bytesPerSecond: Long) {
        val eta = synchronized(lock) {
            if (info.total > 0L && bytesPerSecond > 0L) (info.total - info.downloaded) * 1000 / bytesPerSecond else -1L
        }
        notify(info) { l, d ->
            l.onProgress(d, eta, bytesPerSecond)
            l.onDownloadBlockUpdated(d, block(d), 1)
        }
    }

    private fun fail(info: DownloadInfo, run: Run, error: Error, throwable: Throwable) {
        synchronized(lock) {
            if (run.stopped) return
            runs.remove(info.id)
            info.status = Status.FAILED
            info.error = error
        }
        error.throwable = throwable
        notify(info) { l, d -> l.onError(d, error, throwable) }
    }

    private fun block(download: Download) =
        SingleDownloadBlock(download.id, 0L, download.total, download.downloaded)

    private fun isContentUri(file: String) = file.startsWith("content://")

    private fun openOutput(file: String, append: Boolean): OutputStream =
        if (isContentUri(file)) {
            context.contentResolver.openOutputStream(Uri.parse(file), if (append) "wa" else "w")
                ?: throw IOException("Cannot open $file")
        } else {
            FileOutputStream(file, append)
        }

    private fun deleteFile(file: String) {
        if (isContentUri(file)) context.contentResolver.delete(Uri.parse(file), null, null) else File(file).delete()
    }

    private fun incrementedName(path: String, n: Int): String {
        val file = File(path)
        val dot = file.name.lastIndexOf('.')
        val name = if (dot > 0) "${file.name.substring(0, dot)} ($n)${file.name.substring(dot)}" else "${file.name} ($n)"
        return File(file.parentFile, name).path
    }

    private companion object {
        const val QUEUE_INTERVAL_MILLIS = 500L
    }
}
