/*
 * Supplies live-TV notification actions. Every LiveTvExoPlayerService.Action is registered as a
 * PendingIntent, but only one play/pause toggle is shown at a time.
 */
package io.norvaza.playberry.utils.provider

import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.Player
import io.norvaza.playberry.background.player.LiveTvExoPlayerService

class LiveTvNotificationActionReceiver : INotificationActionReceiver {

    override fun getIntent(context: Context): Intent = LiveTvExoPlayerService.getIntent(context)

    override fun getActions(): List<LiveTvExoPlayerService.Action> = LiveTvExoPlayerService.Action.values().toList()

    override fun getCustomActions(player: Player): List<String> {
        // PAUSE is shown while playing and PLAY otherwise, also covering buffering or paused
        // states.
        val action = when (player.isPlaying) {
            true -> LiveTvExoPlayerService.Action.PAUSE
            else -> LiveTvExoPlayerService.Action.PLAY
        }
        return mutableListOf(action.getTitle())
    }
}
