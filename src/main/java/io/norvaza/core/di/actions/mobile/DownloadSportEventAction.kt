package io.norvaza.core.di.actions.mobile

import androidx.appcompat.app.AppCompatActivity

interface DownloadSportEventAction {
    /**
     * Starts the download of the sport event with this id; onDownloadStarted runs once it is queued.
     */
    fun download(context: AppCompatActivity, id: String, onDownloadStarted: () -> Unit)
}
