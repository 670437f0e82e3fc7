/*
 * Composable lambdas for a loading dialog that neither back press nor outside taps can dismiss.
 * playberryLoadingDialogWindow wraps playberryLoadingDialogContent, which always shows
 * PlayberryLoadingDialog loading, in a full-width Dialog that does not fit system windows. The
 * dismiss callback is passed through as onDismissRequest.
 */
package io.norvaza.phonecoreui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Composable-лямбды для [PlayberryLoadingDialogWrapper]
 */

internal val playberryLoadingDialogContent = @Composable {
    PlayberryLoadingDialog(isLoading = true)
}

internal val playberryLoadingDialogWindow = @Composable { dismiss: () -> Unit ->
    Dialog(
        onDismissRequest = { dismiss() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
        content = playberryLoadingDialogContent
    )
}
