/*
 * Builds a one-time WorkManager request that deletes the downloads named by four content-id lists.
 */
package io.norvaza.core.di.actions.mobile

import androidx.work.OneTimeWorkRequest

interface DeleteDownloadsAction {
    fun getDeleteWorkRequest(
        moviesIds: List<String>,
        tvShowsIds: List<String>,
        episodesIds: List<String>,
        sportEventIds: List<String>,
    ): OneTimeWorkRequest

}
