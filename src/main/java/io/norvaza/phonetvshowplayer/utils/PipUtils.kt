/*
 * Builds picture-in-picture parameters with three buttons in a fixed order: previous episode, a
 * play/pause/replay toggle and next episode. Each button is a RemoteAction whose PendingIntent
 * broadcasts action_media_control with an integer control type extra. The previous and next
 * buttons are always present; when there is no episode on that side they keep their look but carry
 * the blank control type instead of a navigation one. Icons and labels are picked from player
 * state at build time, so the parameters must be built again whenever that state or episode
 * availability changes.
 */
package io.norvaza.phonetvshowplayer.utils

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.RequiresApi
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.viewmodel.AbsPlayerViewModel

/**
 * Key of the integer extra that tells the broadcast which button was pressed.
 */
private const val EXTRA_CONTROL_TYPE = "CONTROL_TYPE"
private const val ACTION_MEDIA_CONTROL = "action_media_control"
/**
 * The middle button sends this type whether it shows play, pause or replay.
 */
private const val PLAY_PAUSE_PIP_CONTROL_TYPE = 0
private const val PREV_PIP_CONTROL_TYPE = 1
private const val NEXT_PIP_CONTROL_TYPE = 2

// Control type for prev/next actions that have no episode to switch to
private const val BLANK_PIP_CONTROL_TYPE = -1
/**
 * Each button slot needs its own request code because PendingIntents that differ only in extras
 * count as the same one; with a shared code the last built button's control type would overwrite
 * the others.
 */
private const val FIRST_PIP_REQUEST_CODE = 69
private const val SECOND_PIP_REQUEST_CODE = 228
private const val THIRD_PIP_REQUEST_CODE = 1488

/**
 * PictureInPictureParams and RemoteAction exist only from API 26, hence the annotation here and on
 * the helpers.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun getTvShowPipParameters(
    context: Context,
    playerViewModel: AbsPlayerViewModel,
    isPrevEpisodeExists: Boolean,
    isNextEpisodeExists: Boolean
): PictureInPictureParams {
    return PictureInPictureParams.Builder()
        .setActions(createPipActions(context, playerViewModel, isPrevEpisodeExists, isNextEpisodeExists))
        .build()
}

@RequiresApi(Build.VERSION_CODES.O)
private fun createPipActions(
    context: Context,
    playerViewModel: AbsPlayerViewModel,
    isPrevEpisodeExists: Boolean,
    isNextEpisodeExists: Boolean
): ArrayList<RemoteAction> {
    val actions = ArrayList<RemoteAction>()

    actions.addAll(
        listOf(
            if (isPrevEpisodeExists) {
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_skip_prev_pip),
                    context.getString(R.string.pip_action_prev),
                    context.getString(R.string.pip_action_prev_description),
                    createPipPendingIntent(context, FIRST_PIP_REQUEST_CODE to PREV_PIP_CONTROL_TYPE)
                )
            } else {
                // With no previous episode the button still shows the usual icon and text but
                // sends the blank type -1.
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_skip_prev_pip),
                    context.getString(R.string.pip_action_prev),
                    context.getString(R.string.pip_action_prev_description),
                    createPipPendingIntent(context, FIRST_PIP_REQUEST_CODE to BLANK_PIP_CONTROL_TYPE)
                )
            },
            if (playerViewModel.isIdle()) {
                // Idle is checked first, then ended, then playing: an ended player shows replay
                // even if isPlaying is true, and a non-idle, non-ended paused player shows play.
                RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_play_pip),
                    context.getString(R.string.pip_action_play),
                    context.getString(R.string.pip_action_play_description),
                    createPipPendingIntent(context, SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE)
                )
            } else {
                if (playerViewModel.isEnded) RemoteAction(
                    Icon.createWithResource(context, R.drawable.ic_replay_pip),
                    context.getString(R.string.pip_action_replay),
                    context.getString(R.string.pip_action_replay_description),
                    createPipPendingIntent(context, SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE)
                ) else {
                    if (!playerViewModel.isPlaying) RemoteAction(
                        Icon.createWithResource(context, R.drawable.ic_play_pip),
                        context.getString(R.string.pip_action_play),
                        context.getString(R.string.pip_action_play_description),
                        createPipPendingIntent(context, SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE)
                    ) else RemoteAction(
                        Icon.createWithResource(context, R.drawable.ic_pause_pip),
                        context.getString(R.string.pip_action_pause),
                        context.getString(R.string.pip_action_pause_description),
                        createPipPendingIntent(context, SECOND_PIP_REQUEST_CODE to PLAY_PAUSE_PIP_CONTROL_TYPE)
                    )
                }
            },
            if (isNextEpisodeExists) RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_skip_next_pip),
                context.getString(R.string.pip_action_next),
                context.getString(R.string.pip_action_next_description),
                createPipPendingIntent(context, THIRD_PIP_REQUEST_CODE to NEXT_PIP_CONTROL_TYPE)
            ) else RemoteAction(
                Icon.createWithResource(context, R.drawable.ic_skip_next_pip),
                context.getString(R.string.pip_action_next),
                context.getString(R.string.pip_action_next_description),
                createPipPendingIntent(context, THIRD_PIP_REQUEST_CODE to BLANK_PIP_CONTROL_TYPE)
            )
        )
    )
    return actions
}

@RequiresApi(Build.VERSION_CODES.O)
private fun createPipPendingIntent(
    context: Context,
    requestCodeAndControlType: Pair<Int, Int>
): PendingIntent {
    // FLAG_UPDATE_CURRENT makes a rebuild replace the extras of the existing PendingIntent for
    // that request code; a mutability flag such as FLAG_IMMUTABLE is required when targeting
    // Android 12 or later.
    return PendingIntent.getBroadcast(
        context,
        requestCodeAndControlType.first,
        Intent(ACTION_MEDIA_CONTROL).apply {
            putExtra(EXTRA_CONTROL_TYPE, requestCodeAndControlType.second)
        },
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}
