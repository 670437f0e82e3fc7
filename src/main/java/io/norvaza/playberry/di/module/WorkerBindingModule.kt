/*
 * Registers a factory for each of six download-related workers into a Dagger map keyed by worker
 * class, so code injecting that map can pick the factory for a requested worker type. Each entry
 * binds the worker's nested Factory as ChildWorkerFactory. Adding a worker means adding an entry
 * here, and two entries with the same key fail the build.
 */
package io.norvaza.playberry.di.module

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import io.norvaza.playberry.background.workers.ChildWorkerFactory
import io.norvaza.playberry.background.workers.DeleteDownloadsWorker
import io.norvaza.playberry.background.workers.DeleteLostDownloadsWorker
import io.norvaza.playberry.background.workers.DeleteNotFinishedDownloadsWorker
import io.norvaza.playberry.background.workers.PauseAllDownloadsWorker
import io.norvaza.playberry.background.workers.SubtitlesDownloadWorker
import io.norvaza.playberry.background.workers.UpdateDownloadPausedStatusWorker
import io.norvaza.playberry.di.WorkerKey

@Module
interface WorkerBindingModule {

    @Binds
    @IntoMap
    @WorkerKey(SubtitlesDownloadWorker::class)
    fun bindSubtitlesDownloadWorker(factory: SubtitlesDownloadWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(DeleteLostDownloadsWorker::class)
    fun bindDeleteLostDownloadsWorker(factory: DeleteLostDownloadsWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(DeleteDownloadsWorker::class)
    fun bindDeleteDownloadsWorker(factory: DeleteDownloadsWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(DeleteNotFinishedDownloadsWorker::class)
    fun bindDeleteNotFinishedDownloadsWorker(factory: DeleteNotFinishedDownloadsWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(PauseAllDownloadsWorker::class)
    fun bindPauseAllDownloadsWorker(factory: PauseAllDownloadsWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(UpdateDownloadPausedStatusWorker::class)
    fun bindUpdateDownloadPausedStatusWorker(factory: UpdateDownloadPausedStatusWorker.Factory): ChildWorkerFactory
}
