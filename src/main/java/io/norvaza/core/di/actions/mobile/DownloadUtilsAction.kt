package io.norvaza.core.di.actions.mobile

import android.content.Context

import java.io.Serializable

/**
 * Download controls for feature modules. downloadType is the app's download type, passed as a
 * Serializable because core does not know that class.
 */
interface DownloadUtilsAction {
    val canDownloadFake: Boolean

    fun download(context: Context, downloadType: Serializable, notifyDownload: () -> Unit = {})

    fun pause(context: Context, downloadType: Serializable)

    fun resume(context: Context, downloadType: Serializable)

    fun deleteUnfinishedDownloads(context: Context?)
}
