/*
 * Builds picture-in-picture parameters that carry a single action button chosen from the player
 * view model's current state. getMoviePipParameters hands off to createPipActions, which builds
 * play, replay and pause actions, keeps only one of them, and gives all three the same broadcast
 * PendingIntent from createPipPendingIntent. Whichever button is shown, tapping it sends the same
 * broadcast with the same control-type extra, so the intent itself does not say which button was
 * pressed.
 */
package io.norvaza.phonemovieplayer.utils

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon

import io.norvaza.phonemovieplayer.R
import io.norvaza.phonemovieplayer.viewmodel.AbsPlayerViewModel

private const val ACTION_MEDIA_CONTROL = "action_media_control"

private const val EXTRA_CONTROL_TYPE = "CONTROL_TYPE"

private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0

private const val PIP_REQUEST_CODE = 69

fun getMoviePipParameters(context: Context, playerViewModel: AbsPlayerViewModel): PictureInPictureParams {
    return PictureInPictureParams.Builder().setActions(createPipActions(context, playerViewModel)).build()
}

private fun createPipActions(context: Context, playerViewModel: AbsPlayerViewModel): ArrayList<RemoteAction> {
    val actions = ArrayList<RemoteAction>()

    val pendingIntent = createPipPendingIntent(context)

    val play = RemoteAction(

        Icon.createWithResource(context, R.drawable.ic_play_pip),

        context.getString(R.string.pip_action_play),

        context.getString(R.string.pip_action_play_description),

        pendingIntent
    )

    val replay = RemoteAction(
        Icon.createWithResource(context, R.drawable.ic_replay_pip),
        context.getString(R.string.pip_action_replay),
        context.getString(R.string.pip_action_replay_description),
        pendingIntent
    )

    val pause = RemoteAction(
        Icon.createWithResource(context, R.drawable.ic_pause_pip),
        context.getString(R.string.pip_action_pause),
        context.getString(R.string.pip_action_pause_description),
        pendingIntent
    )

    // Order matters here: idle is checked first, so an idle player shows play, and an ended player
    // shows replay even though it is also not playing.
    when {

        playerViewModel.isIdle() -> actions.add(play)

        playerViewModel.isEnded -> actions.add(replay)

        !playerViewModel.isPlaying -> actions.add(play)

        else -> actions.add(pause)
    }

    return actions
}

private fun createPipPendingIntent(context: Context): PendingIntent {
    val intent = Intent(ACTION_MEDIA_CONTROL)
    intent.putExtra(EXTRA_CONTROL_TYPE, PLAY_PAUSE_PIP_CONTROL_TYPE)
    // FLAG_UPDATE_CURRENT reuses the PendingIntent for this action and request code and refreshes
    // its extras, while FLAG_IMMUTABLE stops the sender from changing them.
    return PendingIntent.getBroadcast(
        context, PIP_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
    )
}
