/*
 * Creates WorkManager workers by looking up a Dagger-provided ChildWorkerFactory for the requested
 * worker class name and handing construction to it.
 */
package io.norvaza.playberry.di

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import io.norvaza.playberry.background.workers.ChildWorkerFactory

import javax.inject.Inject
import javax.inject.Provider

class StartupWorkerFactory @Inject constructor(
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // Picks the first entry whose key is the named class or a subclass of it. An unknown name
        // throws IllegalArgumentException, and an unloadable name fails inside Class.forName.
        val factoryProvider = workerFactories.entries.find { (key, _) ->
            Class.forName(workerClassName).isAssignableFrom(key)
        }?.value ?: throw IllegalArgumentException("unknown worker class name: $workerClassName")
        return factoryProvider.get().create(appContext, workerParameters)
    }
}
