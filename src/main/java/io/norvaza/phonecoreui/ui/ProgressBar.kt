/*
 * Draws progress bars in the app's brand color. ProgressBar reads the brand color from the current
 * context and passes it to LinearProgressIndicator, along with a faded copy of it for the unfilled
 * track. LinearProgressBar and RoundedProgressBar only choose the stroke cap.
 */
package io.norvaza.phonecoreui.ui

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

/**
 * Opacity of the unfilled track, so the track shows the brand color at 30% alpha.
 */
private const val PROGRESS_BACKGROUND_COLOR_ALPHA = 0.3f

@Composable
fun ProgressBar(progress: Float, strokeCap: StrokeCap, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The color comes back as an ARGB int and is wrapped in Color below.
    val brandColor = getBrandColor(context)
    // Progress always fills left to right, even in RTL layouts
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        LinearProgressIndicator(
            progress,
            modifier,
            Color(brandColor),
            Color(brandColor).copy(alpha = PROGRESS_BACKGROUND_COLOR_ALPHA),
            strokeCap
        )
    }
}

@Composable
fun LinearProgressBar(progress: Float, modifier: Modifier = Modifier) {
    // Butt caps end the bar squarely at the progress point.
    ProgressBar(progress, StrokeCap.Butt, modifier)
}

@Composable
fun RoundedProgressBar(progress: Float, modifier: Modifier = Modifier) {
    ProgressBar(progress, StrokeCap.Round, modifier)
}
