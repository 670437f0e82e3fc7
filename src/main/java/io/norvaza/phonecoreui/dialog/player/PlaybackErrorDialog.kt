/*
 * Presents a playback error for a given PlayerType by building ComposePlaybackErrorDialog inside
 * BaseComposeDialogWrapper's content lambda, which receives a close function from the wrapper.
 */
package io.norvaza.phonecoreui.dialog.player

import android.content.Context

import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.player.compose.ComposePlaybackErrorDialog

/**
 * The positive handler passes the Boolean reported by the compose dialog on to positiveCallback
 * and then closes. The negative handler runs its callback and then closes.
 */
class PlaybackErrorDialog(
    context: Context,
    private val playerType: PlayerType,
    private val positiveCallback: (Boolean) -> Unit,
    private val negativeCallback: () -> Unit
): BaseComposeDialogWrapper(
    context,
    content = { close ->
        ComposePlaybackErrorDialog(
            playerType = playerType,
            positiveCallback = {
                positiveCallback(it)
                close()
            },
            negativeCallback = {
                negativeCallback()
                close()
            },
            isVisible = true
        )
    }
)
