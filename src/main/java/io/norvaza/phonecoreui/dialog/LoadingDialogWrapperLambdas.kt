/*
 * Composable lambdas for a full-width loading dialog. loadingDialogWindow opens a Dialog that back
 * press can dismiss but outside taps cannot, and routes the dismiss request to the given callback.
 * Its content always shows LoadingDialog in the loading state.
 */
package io.norvaza.phonecoreui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Composable-лямбды для [LoadingDialogWrapper]
 */

internal val loadingDialogContent = @Composable {
    LoadingDialog(isLoading = true)
}

internal val loadingDialogWindow = @Composable { dismiss: () -> Unit ->
    Dialog(
        onDismissRequest = { dismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
        content = loadingDialogContent
    )
}
