/*
 * Shows a Material linear progress bar for a raw value and its total.
 */
package norvaza.io.speedtestphone.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils

@Composable
fun LinearProgressIndicator(progress: Float, totalProgress: Float, progressColor: Int, modifier: Modifier = Modifier) {
    // Scales progress to a fraction, e.g. 25/100 = 0.25. The track uses alpha 51 of 255, about
    // 20%.
    androidx.compose.material.LinearProgressIndicator(
        progress = progress/totalProgress,
        modifier = modifier,
        color = Color(progressColor),
        backgroundColor = Color(ColorUtils.setAlphaComponent(progressColor, 51)),
    )
}
