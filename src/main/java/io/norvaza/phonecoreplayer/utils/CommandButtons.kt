/*
 * Builds the Media3 command buttons for the player's notification and media session. Each builder
 * ties a caller-supplied SessionCommand to a fixed display name and icon, and marks the button
 * enabled. The rewind, play, pause, replay and forward buttons carry a compact-view index in their
 * extras, which places them in the collapsed notification. Play, pause and replay all use index 1,
 * so a layout should hold only one of them at a time. Previous, next and stop carry no index.
 */
package io.norvaza.phonecoreplayer.utils

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import io.norvaza.phonecoreplayer.R

/**
 * Slots in the compact notification view, passed under Media3's compact-view-index extras key:
 * rewind takes 0, the play, pause or replay toggle takes 1, and forward takes 2.
 */
private const val FIRST_BUTTON_INDEX = 0
private const val SECOND_BUTTON_INDEX = 1
private const val THIRD_BUTTON_INDEX = 2

/**
 * Takes whichever SessionCommand the caller defines for rewinding, so the session's custom-command
 * handling decides what a press does.
 */
fun getRewindCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Rewind")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setExtras(Bundle().apply { putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", FIRST_BUTTON_INDEX) })
        .setIconResId(R.drawable.ic_rewind_player_notification)
        .build()

/**
 * Shares slot 1 with pause and replay, so one of these three is swapped in to show the current
 * playback state.
 */
fun getPlayCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Play")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setExtras(Bundle().apply { putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", SECOND_BUTTON_INDEX) })
        .setIconResId(R.drawable.ic_play_player_notification)
        .build()

fun getPauseCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Pause")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setExtras(Bundle().apply { putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", SECOND_BUTTON_INDEX) })
        .setIconResId(R.drawable.ic_pause_player_notification)
        .build()

fun getReplayCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Replay")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setExtras(Bundle().apply { putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", SECOND_BUTTON_INDEX) })
        .setIconResId(R.drawable.ic_replay_player_notification)
        .build()

fun getForwardCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Forward")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setExtras(Bundle().apply { putInt("androidx.media3.session.command.COMPACT_VIEW_INDEX", THIRD_BUTTON_INDEX) })
        .setIconResId(R.drawable.ic_forward_player_notification)
        .build()

/**
 * Without the compact-view-index extras, this button appears only in the expanded notification,
 * and the same holds for next and stop.
 */
fun getPreviousCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Previous")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setIconResId(R.drawable.ic_previous_player_notification)
        .build()

fun getNextCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Next")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setIconResId(R.drawable.ic_next_player_notification)
        .build()

fun getStopCommandButton(sessionCommand: SessionCommand) =
    CommandButton
        .Builder()
        .setDisplayName("Stop")
        .setSessionCommand(sessionCommand)
        .setEnabled(true)
        .setIconResId(R.drawable.ic_stop_player_notification)
        .build()
