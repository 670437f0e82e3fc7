package io.norvaza.phonecoreplayer.utils

import android.support.v4.media.session.PlaybackStateCompat

/**
 * The speeds the players offer, in the order of [getPlaybackSpeedDialogOptions].
 */
fun getPlaybackSpeedValues(): List<Float> = playbackSpeedValues

/**
 * The labels of the playback speed dialog, one for each entry of [getPlaybackSpeedValues].
 */
fun getPlaybackSpeedDialogOptions(): Array<String> = playbackSpeedDialogOptions

/**
 * The shared session state builder with the actions every VLC session advertises.
 */
fun getStateBuilder(): PlaybackStateCompat.Builder = stateBuilder
