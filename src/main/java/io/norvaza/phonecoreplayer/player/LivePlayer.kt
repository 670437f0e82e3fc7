/*
 * Wraps an ExoPlayer, reporting no known duration and, when the SDK check passes, hiding the four
 * previous/next seek commands; all other calls pass through to the wrapped player.
 */
package io.norvaza.phonecoreplayer.player

import android.os.Build
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import io.norvaza.phonecoreplayer.utils.isCurrentSdkMoreOrEquals

class LivePlayer(
    player: ExoPlayer
) : ForwardingPlayer(player) {
    override fun getDuration(): Long = C.TIME_UNSET

    override fun getAvailableCommands(): Player.Commands {
      // When the TIRAMISU check fails, the wrapped player's commands are returned unchanged.
      return  if (isCurrentSdkMoreOrEquals(Build.VERSION_CODES.TIRAMISU)) super.getAvailableCommands().buildUpon()
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS).remove(Player.COMMAND_SEEK_TO_NEXT).remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM).remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
            .build() else super.getAvailableCommands()
    }
}
