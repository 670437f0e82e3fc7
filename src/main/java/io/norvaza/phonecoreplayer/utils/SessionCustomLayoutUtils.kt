/*
 * Builds the media-session button layouts from one shared set of six custom command buttons. The
 * layout depends on the SDK flag and on the playback situation.
 */
package io.norvaza.phonecoreplayer.utils

import android.os.Bundle

import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand

import com.google.common.collect.ImmutableList

private const val REWIND = "REWIND"
private const val PAUSE = "PAUSE"
private const val STOP = "STOP"
private const val FORWARD = "FORWARD"
private const val PLAY = "PLAY"
private const val REPLAY = "REPLAY"

// Indices: 0 rewind, 1 pause, 2 play, 3 replay, 4 forward, 5 stop
private val customCommands by lazy {
    listOf(
        getRewindCommandButton(SessionCommand(REWIND, Bundle.EMPTY)),
        getPauseCommandButton(SessionCommand(PAUSE, Bundle.EMPTY)),
        getPlayCommandButton(SessionCommand(PLAY, Bundle.EMPTY)),
        getReplayCommandButton(SessionCommand(REPLAY, Bundle.EMPTY)),
        getForwardCommandButton(SessionCommand(FORWARD, Bundle.EMPTY)),
        getStopCommandButton(SessionCommand(STOP, Bundle.EMPTY))
    )
}

fun makeCustomLayout(
    purpose: LayoutPurpose, isHighSdkVersion: Boolean
): ImmutableList<CommandButton> = if (isHighSdkVersion) {
    ImmutableList.of(
        customCommands[0], customCommands[4], customCommands[5]
    )
} else {
    // Lower SDK layouts always keep rewind first and forward and stop last; only the second slot
    // changes with purpose.
    when (purpose) {
        // GENERAL and PLAY give identical lists with the pause button in the second slot.
        LayoutPurpose.GENERAL -> ImmutableList.of(
            customCommands[0], customCommands[1], customCommands[4], customCommands[5]
        )

        // While paused, the second slot offers play instead of pause.
        LayoutPurpose.PAUSE -> ImmutableList.of(
            customCommands[0], customCommands[2], customCommands[4], customCommands[5]
        )

        LayoutPurpose.PLAY -> ImmutableList.of(
            customCommands[0], customCommands[1], customCommands[4], customCommands[5]
        )

        LayoutPurpose.REPLAY -> ImmutableList.of(
            customCommands[0], customCommands[3], customCommands[4], customCommands[5]
        )
    }
}
