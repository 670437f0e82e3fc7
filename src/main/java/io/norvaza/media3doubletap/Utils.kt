/*
 * Two helpers for the double-tap gestures: one reads a context's layout direction, the other tells
 * whether the player state lets gestures act.
 */
package io.norvaza.media3doubletap

import android.content.Context
import android.view.View

fun isRtl(context: Context): Boolean =
    context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Gestures act only on loaded media, playing or paused.
 */
internal fun isActive(player: androidx.media3.common.Player): Boolean =
    player.playbackState == androidx.media3.common.Player.STATE_READY ||
            player.playbackState == androidx.media3.common.Player.STATE_BUFFERING
