/*
 * Puts lists of content ids to delete into a one-time WorkManager request for
 * DeleteDownloadsWorker. The request is only built and returned here, and the caller must enqueue
 * it.
 */
package io.norvaza.playberry.di

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import io.norvaza.core.di.actions.mobile.DeleteDownloadsAction
import io.norvaza.playberry.background.workers.DeleteDownloadsWorker
import javax.inject.Inject

class DeleteDownloadsActionImpl @Inject constructor() : DeleteDownloadsAction {
    override fun getDeleteWorkRequest(
        moviesIds: List<String>,
        tvShowsIds: List<String>,
        episodesIds: List<String>,
        sportEventIds: List<String>,
    ): OneTimeWorkRequest {
        val workRequestBuilder = OneTimeWorkRequest.Builder(DeleteDownloadsWorker::class.java)
        // Each list becomes a string array under its own fixed key, and the worker has to read it
        // back with the same key. An empty list still writes an empty array.
        workRequestBuilder.setInputData(
            Data.Builder().apply {
                putStringArray("DELETE_MOVIES_IDS_KEY", moviesIds.toTypedArray())
                putStringArray("DELETE_TV_SHOWS_IDS_KEY", tvShowsIds.toTypedArray())
                putStringArray("DELETE_EPISODES_IDS_KEY", episodesIds.toTypedArray())
                putStringArray("DELETE_SPORT_EVENTS_IDS_KEY", sportEventIds.toTypedArray())
            }.build()
        )
        return workRequestBuilder.build()
    }
}
