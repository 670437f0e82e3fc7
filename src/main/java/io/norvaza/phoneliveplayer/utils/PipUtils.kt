/*
 * Builds picture-in-picture parameters for the live player, with buttons that send broadcast
 * PendingIntents carrying a control type under one action string. The middle button follows
 * AbsPlayerViewModel state: replay when ended, play when not playing, and pause otherwise, and all
 * three send the same control type. When showActions is true, previous and next buttons sit on
 * either side of it; otherwise only that middle button is added. Each call reads isEnded and
 * isPlaying once, so the parameters must be built again for the icon to follow a state change.
 */
package io.norvaza.phoneliveplayer.utils

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import io.norvaza.phoneliveplayer.R
import io.norvaza.phoneliveplayer.viewmodel.AbsPlayerViewModel

/**
 * These values go into EXTRA_CONTROL_TYPE. Every button's intent has the same action, so this
 * number is the only data that tells the buttons apart.
 */
private const val NEXT_PIP_CONTROL_TYPE = 2
private const val PREV_PIP_CONTROL_TYPE = 1
private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0

/**
 * PendingIntent matching ignores extras, so buttons with the same action need distinct request
 * codes. If they shared one, previous and next would resolve to a single PendingIntent, and
 * FLAG_UPDATE_CURRENT would overwrite its control type.
 */
private const val FIRST_PIP_REQUEST_CODE = 69
private const val SECOND_PIP_REQUEST_CODE = 228
private const val THIRD_PIP_REQUEST_CODE = 1488

/**
 * The action string and extra key must match what the receiving side of these broadcasts reads.
 */
private const val ACTION_MEDIA_CONTROL = "action_media_control"
private const val EXTRA_CONTROL_TYPE = "CONTROL_TYPE"

/**
 * Three buttons (previous, state, next) or one (state) are passed to setActions, depending on
 * showActions.
 */
fun getLivePipParameters(context: Context, showActions: Boolean, playerViewModel: AbsPlayerViewModel): PictureInPictureParams = PictureInPictureParams.Builder()
    .setActions(createPipActions(context, showActions, playerViewModel)).build()

@RequiresApi(Build.VERSION_CODES.O)
private fun createPipActions(context: Context, showActions: Boolean, playerViewModel: AbsPlayerViewModel): ArrayList<RemoteAction> {
    val actionsList = arrayListOf<RemoteAction>()

    // Actions are added in display order, so the state button stays between previous and next.
    if (showActions) {

        actionsList.addAll(
            listOf(
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_skip_prev_pip),
                    context.getString(R.string.pip_action_prev),
                    context.getString(R.string.pip_action_prev_description),
                    createPipPendingIntent(context, FIRST_PIP_REQUEST_CODE to PREV_PIP_CONTROL_TYPE)
                ),
                when {
                    // isEnded is checked first, so an ended stream shows replay even if isPlaying
                    // is still true. Replay sends the same control type as play/pause, which
                    // leaves the receiver to decide what that means.
                    playerViewModel.isEnded -> RemoteAction(
                        Icon.createWithResource(
                            context,
                            R.drawable.ic_replay_pip
                        ),
                        context.getString(R.string.pip_action_replay),
                        context.getString(R.string.pip_action_replay_description),
                        createPipPendingIntent(
                            context,
                            SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                        )
                    )
                    // This branch is reached only when the stream has not ended: not playing gives
                    // play, and the else branch gives pause.
                    !playerViewModel.isPlaying -> RemoteAction(
                        Icon.createWithResource(context, R.drawable.ic_play_pip),
                        context.getString(R.string.pip_action_play),
                        context.getString(R.string.pip_action_play_description),
                        createPipPendingIntent(
                            context,
                            SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                        )
                    )
                    else -> RemoteAction(
                        Icon.createWithResource(context, R.drawable.ic_pause_pip),
                        context.getString(R.string.pip_action_pause),
                        context.getString(R.string.pip_action_pause_description),
                        createPipPendingIntent(
                            context,
                            SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                        )
                    )
                },
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_skip_next_pip),
                    context.getString(R.string.pip_action_next),
                    context.getString(R.string.pip_action_next_description),
                    createPipPendingIntent(context, THIRD_PIP_REQUEST_CODE to NEXT_PIP_CONTROL_TYPE)
                )
            )
        )
    } else {
        // This is the compact form with only the state button, chosen by the same rules as above.
        actionsList.add(
            when {
                playerViewModel.isEnded -> RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_replay_pip),
                    context.getString(R.string.pip_action_replay),
                    context.getString(R.string.pip_action_replay_description),
                    createPipPendingIntent(
                        context,
                        SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                    )
                )
                !playerViewModel.isPlaying -> RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_play_pip),
                    context.getString(R.string.pip_action_play),
                    context.getString(R.string.pip_action_play_description),
                    createPipPendingIntent(
                        context,
                        SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                    )
                )
                else -> RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_pause_pip),
                    context.getString(R.string.pip_action_pause),
                    context.getString(R.string.pip_action_pause_description),
                    createPipPendingIntent(
                        context,
                        SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE
                    )
                )
            }
        )
    }

    return actionsList
}

/**
 * The pair's first value is the request code and its second is the control type. For example,
 * SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE returns the single PendingIntent shared
 * by the replay, play and pause buttons.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun createPipPendingIntent(context: Context,requestCodeAndControlType:  Pair<Int, Int>): PendingIntent {
    val requestCode = requestCodeAndControlType.first
    val controlType = requestCodeAndControlType.second
    // The intent names no component or package, so it is delivered to any receiver registered for
    // this action.
    val intent = Intent(ACTION_MEDIA_CONTROL)
    intent.putExtra(EXTRA_CONTROL_TYPE, controlType)
    // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so building
    // again keeps the control type current. FLAG_IMMUTABLE stops the sender from filling in the
    // intent.
    return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)

    )
}
