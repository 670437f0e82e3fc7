/*
 * Draws a full-width strip, one big default margin tall, shaded from black at its top edge to
 * transparent at its bottom.
 */
package io.norvaza.phonesearch.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import io.norvaza.phonesearch.R

@Composable
fun LazyVerticalGridGradient(modifier: Modifier = Modifier) {
    // Spacer draws nothing of its own, so only the gradient shows; the caller's modifier comes
    // before the width, height and background added here.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(height = dimensionResource(R.dimen.default_margin_big))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.black),
                        colorResource(R.color.transparent)
                    )
                )
            )
    )
}
