/*
 * Shows a full-screen placeholder for when a shared video is unavailable. A box filled with the
 * primary color centers a column holding an illustration, a message and two buttons. The screen
 * keeps no state: each button only forwards its click to a lambda from the caller, and both
 * lambdas default to no-ops, so the caller decides what happens. Colors, spacing and text sizes
 * come from resources, except the home button's background, which comes from the context's brand
 * color.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonedetails.R

@Composable
internal fun EmptyShareScreen(
    modifier: Modifier = Modifier,
    onHomeClickCallback: () -> Unit = {},
    onChangeProfileClick: () -> Unit = {}
) {
    // The context is read during composition because getBrandColor is called on it to color the
    // home button.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.colorPrimary))
    ) {
        // The column has no size modifier, so it wraps its content and is centered as one block;
        // Arrangement.Top therefore has no visible effect.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null content description marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_share),
                contentDescription = null
            )
            // Font sizes take the raw number of a dimension resource and reinterpret it as sp, so
            // a 12dp resource becomes 12sp and also follows the user's font-scale setting.
            Text(
                text = stringResource(id = R.string.shared_video_not_available),
                modifier = Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.default_margin_ultra_big),
                    vertical = dimensionResource(id = R.dimen.default_margin_big)
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.gray_disabled),
                    fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                    textAlign = TextAlign.Center
                )
            )
            // The primary action uses the brand color, and its label is white at 90% opacity.
            Button(
                onClick = { onHomeClickCallback() },
                shape = RoundedCornerShape(
                    dimensionResource(R.dimen.details_empty_share_button_corner_radius)
                ),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = dimensionResource(R.dimen.default_margin_smaller)
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        context.getBrandColor()
                    )
                )
            ) {
                Text(
                    stringResource(R.string.go_to_home_btn),
                    color = Color.White.copy(alpha = 0.9f),
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                    )
                )
            }
            // The secondary button shares the backdrop's primary color, and its top padding is the
            // only thing separating it from the home button.
            Button(
                onClick = { onChangeProfileClick() },
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.default_margin)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.colorPrimary),
                )
            ) {
                Text(
                    text = stringResource(id = R.string.change_profile_btn),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = dimensionResource(id = R.dimen.half_text_standard).value.sp,
                    )
                )
            }
        }
    }
}
