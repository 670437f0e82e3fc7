package io.norvaza.phonecoreui.dialog.base

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.components.DialogAnimatedVisibility

/**
 * A screen-filling black panel that holds a full-screen dialog's content, centred (the lists
 * centre their rows; children that align themselves, such as the close button, keep their
 * place). It shows while [isVisible] is true (scaling in, or sliding up from the bottom with
 * [fromBottom]); the back key asks to close it through [onDismissRequest].
 */
@Composable
fun BaseFullScreenDialog(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    onDismissRequest: () -> Unit,
    fromBottom: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    BackHandler(enabled = isVisible, onBack = onDismissRequest)
    val panel: @Composable () -> Unit = {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black)),
            contentAlignment = Alignment.Center,
            content = content
        )
    }
    if (fromBottom) {
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically { it },
            exit = slideOutVertically { it } + fadeOut()
        ) { panel() }
    } else {
        DialogAnimatedVisibility(visible = isVisible) { panel() }
    }
}
