/*
 * Notification provider for a media session that replaces the default button set. When the session
 * supplies a custom layout, it shows only those of the first three buttons that carry custom
 * session commands. Otherwise it builds a single play/pause button, and only when the player
 * allows that command.
 */
package io.norvaza.phonecoreplayer.notification

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.Player.COMMAND_PLAY_PAUSE
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.google.common.collect.ImmutableList
import io.norvaza.phonecoreplayer.R

@SuppressLint("RestrictedApi")
@OptIn(UnstableApi::class)
class LiveNotificationProvider(private val context: Context) : DefaultMediaNotificationProvider(context) {

    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean,
    ): ImmutableList<CommandButton> {
        val builder = ImmutableList.Builder<CommandButton>()

        // Precondition: a non-empty custom layout holds at least three buttons, since slots 0 to 2
        // are read by index; any further buttons are ignored.
        if (customLayout.isNotEmpty()) {
            // A slot whose button is bound to a player command rather than a custom session
            // command adds nothing, so the result can hold fewer than three buttons or none.
            val button0 = customLayout[0]
            if (button0.sessionCommand != null && button0.sessionCommand!!.commandCode == SessionCommand.COMMAND_CODE_CUSTOM) {
                builder.add(button0)
            }

            val button1 = customLayout[1]
            if (button1.sessionCommand != null && button1.sessionCommand!!.commandCode == SessionCommand.COMMAND_CODE_CUSTOM) {
                builder.add(button1)
            }

            val button2 = customLayout[2]
            if (button2.sessionCommand != null && button2.sessionCommand!!.commandCode == SessionCommand.COMMAND_CODE_CUSTOM) {
                builder.add(button2)
            }
        } else {
            // With no custom layout and no play/pause command available, the returned list is
            // empty.
            if (playerCommands.contains(COMMAND_PLAY_PAUSE)) {
                // Icon and label follow showPauseButton: true gives the pause icon and pause
                // description, and false gives the play pair.
                builder.add(
                    CommandButton.Builder()
                        .setPlayerCommand(COMMAND_PLAY_PAUSE)
                        .setIconResId(
                            if (showPauseButton) R.drawable.ic_pause_player_notification
                            else R.drawable.ic_play_player_notification
                        )
                        .setExtras(Bundle().apply {
                            // Media3's compact-view index key places this button in slot 1 of the
                            // collapsed notification.
                            putInt(
                                "androidx.media3.session.command.COMPACT_VIEW_INDEX",
                                1
                            )
                        })
                        .setDisplayName(
                            if (showPauseButton) context.getString(R.string.media3_controls_pause_description)
                            else context.getString(R.string.media3_controls_play_description)
                        )
                        .build()
                )
            }
        }

        return builder.build()
    }
}
