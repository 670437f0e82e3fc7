/*
 * Provides TV-show notification actions. All TvShowExoPlayerService.Action values get
 * PendingIntents, while activeActions, set from outside, chooses which buttons show.
 */
package io.norvaza.playberry.utils.provider

import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.Player
import io.norvaza.playberry.background.player.TvShowExoPlayerService

class TvShowNotificationActionProvider : INotificationActionReceiver {

    /**
     * Empty by default, so no custom buttons appear until this is assigned.
     */
    var activeActions: List<TvShowExoPlayerService.Action> = emptyList()

    override fun getIntent(context: Context): Intent = TvShowExoPlayerService.getIntent(context)

    override fun getActions(): List<TvShowExoPlayerService.Action> = TvShowExoPlayerService.Action.values().toList()

    override fun getCustomActions(player: Player): List<String> = activeActions.map { it.getTitle() }
}
