/*
 * Draws a horizontal determinate progress bar in the brand color from the current context, over a
 * track of the same color at 30% opacity. LinearProgressBar and RoundedProgressBar only pick
 * square or rounded stroke ends and pass them to ProgressBar.
 */
package io.norvaza.phonecoreui.views

import android.content.Context
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import io.norvaza.core.utils.getBrandColor

private const val PROGRESS_BACKGROUND_COLOR_ALPHA = 0.3f

@Composable
fun LinearProgressBar(progress: Float, modifier: Modifier = Modifier) =
    ProgressBar(progress, StrokeCap.Butt, modifier)

@Composable
fun RoundedProgressBar(progress: Float, modifier: Modifier = Modifier) =
    ProgressBar(progress, StrokeCap.Round, modifier)

@Composable
fun ProgressBar(progress: Float, strokeCap: StrokeCap, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val brandColor = context.getBrandColor()
    // Forcing left-to-right here applies only to the indicator, so the bar fills from the left
    // even under right-to-left locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        LinearProgressIndicator(
            progress = progress,
            modifier = modifier,
            color = Color(brandColor),
            backgroundColor = Color(brandColor).copy(alpha = PROGRESS_BACKGROUND_COLOR_ALPHA),
            strokeCap = strokeCap
        )
    }
}
