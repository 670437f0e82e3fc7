/*
 * Draws a full-screen splash with a centered logo and a loading indicator below it, on the screen
 * background color. A case-insensitive comparison of a fixed name against a constant string picks
 * the indicator: a Material circular progress indicator or a rotated loader image.
 */
package io.norvaza.playberry.ui.activity.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import io.norvaza.phonecoreui.utils.AnimationUtils
import io.norvaza.playberry.R

private const val M3U_SPACE: String = "m3uspace"
/**
 * The caller's modifier comes first, so the full size and background are added after whatever the
 * caller passes in.
 */
@Composable
fun SplashScreen(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.screen_background))
    ) {
        // The column is centered in the box, so the logo and the indicator stay centered together
        // as one group; the gap between them comes only from the indicator's top padding.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the logo as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.playberry_logo),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.splash_logo_size))
            )
            // The m3uspace client shows a plain progress indicator instead of the rotating loader
            if ("playberry".equals(M3U_SPACE, true)) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_xxxxxxxxxxgiant)),
                    color = colorResource(id = R.color.m3u_space_loader_color)
                )
            } else {
                // The rotation uses the angle from AnimationUtils.getRotateComposableAnimation()
                // and is applied after size, so it turns the sized image about its own center.
                Image(
                    painter = painterResource(id = R.drawable.playberry_loader),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.default_margin_omega_big))
                        .size(dimensionResource(id = R.dimen.progress_size))
                        .rotate(AnimationUtils.getRotateComposableAnimation())
                )
            }
        }
    }
}
