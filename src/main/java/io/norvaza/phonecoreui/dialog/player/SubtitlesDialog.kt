/*
 * Offers a subtitle chooser by passing the subtitle list and selectedIndex to
 * ComposeSubtitlesDialog, which is built in the content lambda that BaseComposeDialogWrapper calls
 * with a close function. Each of the three actions the compose dialog reports ends by calling
 * close.
 */
package io.norvaza.phonecoreui.dialog.player

import android.content.Context

import io.norvaza.phonecoreui.dialog.base.BaseComposeDialogWrapper
import io.norvaza.phonecoreui.dialog.player.compose.ComposeSubtitlesDialog

/**
 * Choosing a subtitle forwards the Int the compose dialog reports to subtitleClick before closing,
 * and upload and dismissal likewise run their callbacks first. onDismissRequest is wired to the
 * compose dialog's onDismiss, and isUploadAvailable is passed through unchanged.
 */
class SubtitlesDialog(
    context: Context,
    private val subtitles: List<String>,
    private val selectedIndex: Int,
    private val subtitleClick: (Int) -> Unit,
    private val uploadClick: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val isUploadAvailable: Boolean
): BaseComposeDialogWrapper(
    context,
    content = { close ->
        ComposeSubtitlesDialog(
            subtitles = subtitles,
            selectedIndex = selectedIndex,
            subtitleClick = {
                subtitleClick(it)
                close()
            },
            uploadClick = {
                uploadClick()
                close()
            },
            onDismiss = {
                onDismissRequest()
                close()
            },
            isVisible = true,
            isUploadAvailable = isUploadAvailable
        )
    }
)
