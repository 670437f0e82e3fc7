package io.norvaza.phonecoreui.dialog.base.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Composable that wraps [content] in [AnimatedVisibility] with a centered
 * scaleIn + fadeIn enter transition and a fadeOut exit transition.
 *
 * Both enter and exit use [LinearEasing]. The enter transition scales from 0.92f
 * to 1.0f around the center over 200 ms; the exit transition fades out over 250 ms.
 *
 * @param visible Controls whether the composable subtree is shown.
 * @param content Composable scope shown while [visible] is true or the exit animation runs.
 */
@Composable
fun DialogAnimatedVisibility(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Fade and scale share one 200 ms linear tween, so the content reaches full opacity just as it
    // reaches full size. The exit only fades and does not scale, so the content keeps its full
    // size and stays composed until the 250 ms fade ends.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            initialAlpha = 0f
        ) + scaleIn(
            animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            initialScale = 0.92f,
            transformOrigin = TransformOrigin.Center
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 250, easing = LinearEasing),
            targetAlpha = 0f
        ),
        content = content
    )
}
