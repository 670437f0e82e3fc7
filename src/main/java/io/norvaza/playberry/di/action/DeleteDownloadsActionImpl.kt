/*
 * Builds, but does not enqueue, a one-time DeleteDownloadsWorker request whose input carries the
 * ids to delete as four string arrays; scheduling is left to the caller.
 */
package io.norvaza.playberry.di.action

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
        sportEventIds: List<String>
    ): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(DeleteDownloadsWorker::class.java)
            .setInputData(Data.Builder().apply {
                // Each list is stored even when empty, and any reader of this input must use these
                // exact keys; WorkManager's Data size limit makes build throw if the id arrays
                // grow too large.
                putStringArray("DELETE_MOVIES_IDS_KEY", moviesIds.toTypedArray())
                putStringArray("DELETE_TV_SHOWS_IDS_KEY", tvShowsIds.toTypedArray())
                putStringArray("DELETE_EPISODES_IDS_KEY", episodesIds.toTypedArray())
                putStringArray("DELETE_SPORT_EVENTS_IDS_KEY", sportEventIds.toTypedArray())
            }.build())
            .build()
}
