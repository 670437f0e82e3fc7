/*
 * Maps a download status to its UI state; every status other than the three listed shows
 * Downloading.
 */
@file:JvmName("StateKt")

package io.norvaza.playberry.utils.downloadfsm

import io.norvaza.data.interfaces.Downloadable

fun Downloadable.Status.getState(): State = when (this) {
    Downloadable.Status.NOT_DOWNLOADED, Downloadable.Status.FAILED -> State.Download()
    Downloadable.Status.SUCCESS -> State.Downloaded()
    else -> State.Downloading()
}
