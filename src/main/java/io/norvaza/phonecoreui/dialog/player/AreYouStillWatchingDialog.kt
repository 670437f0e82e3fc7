/*
 * Shows the are-you-still-watching prompt by giving BaseComposeDialogWrapper a content lambda that
 * builds ComposeAreYouStillWatchingDialog from the show title and callbacks, using the close
 * function the wrapper passes in.
 */
package io.norvaza.phonecoreui.dialog.player

import android.content.Context

import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.player.compose.ComposeAreYouStillWatchingDialog

/**
 * Both buttons run the caller's callback first and then close. The checkbox toggle is forwarded
 * unchanged, so toggling leaves the dialog open, and isVisible is always true.
 */
class AreYouStillWatchingDialog(
    context: Context,
    private val tvShowTitle: String,
    private val onCheckBoxToggleCallback: (checked: Boolean) -> Unit,
    private val positiveCallback: () -> Unit,
    private val negativeCallback: () -> Unit
): BaseComposeDialogWrapper(
    context,
    content = { close ->
        ComposeAreYouStillWatchingDialog(
            tvShowTitle = tvShowTitle,
            onCheckBoxToggleCallback = onCheckBoxToggleCallback,
            positiveCallback = {
                positiveCallback()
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
