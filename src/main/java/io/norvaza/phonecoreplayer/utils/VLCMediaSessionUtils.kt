/*
 * Creates a compat media session that starts with a fixed set of allowed transport actions and
 * routes them to the caller's callback.
 */
package io.norvaza.phonecoreplayer.utils

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * A single top-level builder, so every session built from it advertises the same stop, pause, play
 * and play-pause actions.
 */
val stateBuilder: PlaybackStateCompat.Builder = PlaybackStateCompat.Builder().setActions(
    PlaybackStateCompat.ACTION_STOP
            or PlaybackStateCompat.ACTION_PAUSE
            or PlaybackStateCompat.ACTION_PLAY
            or PlaybackStateCompat.ACTION_PLAY_PAUSE
)

fun getMediaSession(context: Context, sessionCallback: MediaSessionCompat.Callback) =
    MediaSessionCompat(context, "StartupShow").apply {
        // The initial state is set before the callback is attached.
        setPlaybackState(stateBuilder.build())
        setCallback(sessionCallback)
    }
