/*
 * Builds picture-in-picture parameters that hold one remote action chosen from the player view
 * model's state. The icon and text follow that state. Every action fires the same immutable
 * broadcast carrying the play/pause control type, so the button looks different but always sends
 * the same signal.
 */
package io.norvaza.phonesportplayer.utils

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import io.norvaza.phonesportplayer.R
import io.norvaza.phonesportplayer.viewmodel.AbsPlayerViewModel

/**
 * Needs API 26, where PictureInPictureParams and RemoteAction exist; only the actions are set.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal fun getSportPipParameters(context: Context, playerViewModel: AbsPlayerViewModel): PictureInPictureParams {
    return PictureInPictureParams.Builder()
        .setActions(createPipActions(context, playerViewModel))
        .build()
}

@RequiresApi(Build.VERSION_CODES.O)
private fun createPipActions(context: Context, playerViewModel: AbsPlayerViewModel): ArrayList<RemoteAction> {
    val actions: ArrayList<RemoteAction> = ArrayList()

    // Branches are checked in order, so idle wins over ended and ended wins over not playing. For
    // example, an ended player that is not playing gets replay, not play. Exactly one action is
    // added.
    when {
        playerViewModel.isIdle() -> actions.add(
            RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_play_pip),
                context.getString(R.string.pip_action_play),
                context.getString(R.string.pip_action_play_description),
                createPipPendingIntent(context)
            )
        )

        playerViewModel.isEnded() -> actions.add(
            RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_replay_pip),
                context.getString(R.string.pip_action_replay),
                context.getString(R.string.pip_action_replay_description),
                createPipPendingIntent(context)
            )
        )

        // Reached only when the player is neither idle nor ended and is not playing, and it shows
        // play.
        playerViewModel.isPlaying().not() ->
            actions.add(
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_play_pip),
                    context.getString(R.string.pip_action_play),
                    context.getString(R.string.pip_action_play_description),
                    createPipPendingIntent(context)
                )
            )

        else ->
            actions.add(
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_pause_pip),
                    context.getString(R.string.pip_action_pause),
                    context.getString(R.string.pip_action_pause_description),
                    createPipPendingIntent(context)
                )
            )
    }

    return actions
}

@RequiresApi(Build.VERSION_CODES.O)
private fun createPipPendingIntent(context: Context): PendingIntent {
    val intent = Intent(ACTION_MEDIA_CONTROL)
    intent.putExtra(EXTRA_CONTROL_TYPE, PLAY_PAUSE_PIP_CONTROL_TYPE)
    // The fixed request code and the same intent give one shared PendingIntent.
    // FLAG_UPDATE_CURRENT replaces its extras, and FLAG_IMMUTABLE stops senders from changing
    // them.
    return PendingIntent.getBroadcast(context, PIP_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
}

private const val PIP_REQUEST_CODE = 69

private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0

private const val ACTION_MEDIA_CONTROL = "action_media_control"
private const val EXTRA_CONTROL_TYPE = "CONTROL_TYPE"
