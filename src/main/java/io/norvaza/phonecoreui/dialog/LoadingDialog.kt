/*
 * Draws two full-screen loading overlays on a half-transparent black scrim, each drawn only while
 * isLoading is true. LoadingDialog centres a progress indicator tinted with the brand colour and
 * catches taps on the scrim. PlayberryLoadingDialog centres either a progress indicator or a
 * rotating loader image, picked by comparing a constant string. In both, Alignment.TopStart is
 * only the Box default, since each child aligns itself to Center.
 */
package io.norvaza.phonecoreui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import io.norvaza.core.utils.brandColor
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.utils.AnimationUtils

private const val M3U_SPACE = "m3uspace"

@Composable
fun LoadingDialog(
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // When isLoading is false nothing is emitted, so the overlay takes no space and no input.
    if (isLoading) {
        // Remembered so the same source survives recomposition; paired with a null indication,
        // taps on the scrim show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The no-op clickable consumes touches, so content under the scrim cannot be tapped while
        // loading.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_50))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { /* NO-OP */ },
            contentAlignment = Alignment.TopStart
        ) {
            // The context is read here because brandColor is an extension on it that yields a
            // colour int, which Color() wraps.
            val context = LocalContext.current
            CircularProgressIndicator(
                modifier = Modifier
                    .progressSemantics()
                    .size(dimensionResource(R.dimen.loading_indicator_size))
                    .align(Alignment.Center),
                color = Color(context.brandColor)
            )
        }
    }
}

@Composable
fun PlayberryLoadingDialog(
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    if (isLoading) {
        // Unlike LoadingDialog, this scrim has no click handler attached.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_50)),
            contentAlignment = Alignment.TopStart
        ) {
            if (M3U_SPACE.equals("playberry", ignoreCase = true)) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.padding_xxxxxxxxxxgiant))
                        .align(Alignment.Center),
                    color = colorResource(R.color.m3u_space_loader_color)
                )
            }
            else {
                // A static drawable is spun by the angle AnimationUtils supplies. Its null
                // contentDescription keeps it from being announced. The top padding moves it below
                // true centre.
                Image(
                    painter = painterResource(id = R.drawable.playberry_loader),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.default_margin_omega_big))
                        .size(dimensionResource(R.dimen.progress_size))
                        .align(Alignment.Center)
                        .rotate(AnimationUtils.getRotateComposableAnimation())
                )
            }
        }
    }
}
