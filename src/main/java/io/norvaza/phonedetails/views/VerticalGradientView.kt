/*
 * Draws a vertical gradient from transparent at the top to the given color resource at the bottom.
 * The box has no content, so the caller's modifier must give it a size, or it draws nothing.
 */
package io.norvaza.phonedetails.views

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

@Composable
internal fun VerticalGradientView(
    @ColorRes gradientColor: Int,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.background(
            brush = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    colorResource(gradientColor)
                )
            )
        )
    )
}
