/*
 * Builds picture-in-picture parameters with three broadcast actions: previous, a play, pause or
 * replay button, and next. The middle button follows the view model's ended and playing state.
 * Each action wraps a PendingIntent that broadcasts ACTION_MEDIA_CONTROL with a control-type
 * extra. Parameters are rebuilt on every call, so the buttons show the state at the moment of the
 * call.
 */
package io.norvaza.phonefakeplayer.utils

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon

import io.norvaza.phonefakeplayer.R
import io.norvaza.phonefakeplayer.viewmodel.FakePlayerViewModel

private const val ACTION_MEDIA_CONTROL = "action_media_control"
private const val EXTRA_CONTROL_TYPE = "CONTROL_TYPE"

private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0
private const val PREV_PIP_CONTROL_TYPE = 1
private const val NEXT_PIP_CONTROL_TYPE = 2

/**
 * PendingIntent matching ignores extras, so each button needs its own request code. With one
 * shared code, the three intents would collapse into one and all carry the same control type.
 */
private const val FIRST_PIP_REQUEST_CODE = 69
private const val SECOND_PIP_REQUEST_CODE = 228
private const val THIRD_PIP_REQUEST_CODE = 1488

fun getFakePipParameters(
    context: Context,
    playerViewModel: FakePlayerViewModel,
): PictureInPictureParams {
    // Only the actions are set here, and the other picture-in-picture options keep their builder
    // defaults.
    return PictureInPictureParams.Builder()
        .setActions(createPipActions(context, playerViewModel)).build()
}

private fun createPipActions(
    context: Context,
    playerViewModel: FakePlayerViewModel
): ArrayList<RemoteAction> {
    val actions = ArrayList<RemoteAction>()

    val prevAction = RemoteAction(
        Icon.createWithResource(context, R.drawable.ic_skip_prev_pip),
        context.getString(R.string.pip_action_prev),
        context.getString(R.string.pip_action_prev_description),
        createPipPendingIntent(context, FIRST_PIP_REQUEST_CODE to PREV_PIP_CONTROL_TYPE),
    )

    // isEnded is checked first, so an ended player shows replay even if isPlaying is still true.
    // All three branches send the same request code and control type. Only the icon and text
    // differ, so the receiver must read the player state to choose between play, pause and replay.
    val playPauseAction = when {
        playerViewModel.isEnded -> {
            RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_replay_pip),
                context.getString(R.string.pip_action_replay),
                context.getString(R.string.pip_action_replay_description),
                createPipPendingIntent(
                    context,
                    SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                )
            )
        }

        playerViewModel.isPlaying.not() -> {
            RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_play_pip),
                context.getString(R.string.pip_action_play),
                context.getString(R.string.pip_action_play_description),
                createPipPendingIntent(
                    context,
                    SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                )
            )
        }

        else -> {
            RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_pause_pip),
                context.getString(R.string.pip_action_pause),
                context.getString(R.string.pip_action_pause_description),
                createPipPendingIntent(
                    context,
                    SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                )
            )
        }
    }

    val nextAction = RemoteAction(
        Icon.createWithResource(context, R.drawable.ic_skip_next_pip),
        context.getString(R.string.pip_action_next),
        context.getString(R.string.pip_action_next_description),
        createPipPendingIntent(context, THIRD_PIP_REQUEST_CODE to NEXT_PIP_CONTROL_TYPE)
    )

    // The list order (previous, middle, next) is the order in which the buttons are shown.
    actions.addAll(listOf(prevAction, playPauseAction, nextAction))
    return actions
}

private fun createPipPendingIntent(
    context: Context,
    requestCodeAndControlType: Pair<Int, Int>
): PendingIntent {
    val requestCode = requestCodeAndControlType.first
    val controlType = requestCodeAndControlType.second
    // The intent names only an action, with no package or component, so any receiver registered
    // for that action gets it.
    val intent = Intent(ACTION_MEDIA_CONTROL)
    intent.putExtra(EXTRA_CONTROL_TYPE, controlType)
    // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent. FLAG_IMMUTABLE sets
    // the mutability flag that newer Android versions require.
    return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
