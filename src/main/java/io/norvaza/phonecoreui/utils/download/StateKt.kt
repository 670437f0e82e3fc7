/*
 * Turns a nullable Downloadable into the State for its status. A null item reads as not yet
 * downloaded.
 */
@file:JvmName("StateKt")

package io.norvaza.phonecoreui.utils.download

import io.norvaza.data.interfaces.Downloadable

fun Downloadable?.getState(): State {
    if (this == null) return State.Download()
    return when (status) {
        Downloadable.Status.NOT_DOWNLOADED -> State.Download()
        // toInt drops any fraction, and a null progress shows as 0.
        Downloadable.Status.IN_PROGRESS -> State.Downloading(downloadProgress?.toInt() ?: 0)
        Downloadable.Status.PAUSED -> State.Paused()
        Downloadable.Status.PENDING -> State.Queue()
        Downloadable.Status.FAILED -> State.Failed()
        Downloadable.Status.SUCCESS -> State.Downloaded()
    }
}
