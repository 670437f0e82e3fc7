/*
 * Declares how a worker type gets built from the app context and WorkManager parameters.
 */
package io.norvaza.playberry.background.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
