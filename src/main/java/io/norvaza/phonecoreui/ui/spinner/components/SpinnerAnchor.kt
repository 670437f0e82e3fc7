/*
 * Draws a tappable, rounded dropdown anchor row made of a single-line label and an optional
 * trailing icon that turns with the expanded flag. The caller owns the expanded state and receives
 * taps through performClick. This composable only reflects that state, animating the icon between
 * 0 and 180 degrees. When the hosting context provides a single-click handler, each tap is checked
 * against it first, so a tap may be dropped before it reaches the caller. Height comes from a
 * dimension resource, and width is capped rather than fixed.
 */
package io.norvaza.phonecoreui.ui.spinner.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.norvaza.core.interfaces.GetSingleClickerInstance
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.utils.conditional

/**
 * Expanded has no default and is never changed here, so the anchor does not track open or closed
 * state itself; callers flip it in response to performClick.
 */
@Composable
fun SpinnerAnchor(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    contentPadding: PaddingValues,
    backgroundColor: Color = colorResource(R.color.dark_gray),
    isEnabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    iconTint: Color = Color.White,
    cornerRadius: Dp = 0.dp,
    isRotatedIcon: Boolean = true,
    expanded: Boolean,
    performClick: () -> Unit,
) {

    // Runs even when there is no icon or isRotatedIcon is false; for example, expanded going from
    // false to true animates 0f to 180f over 250 ms at constant speed.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing),
        label = "icon rotation"
    )

    val context = LocalContext.current
    // Any context that does not implement GetSingleClickerInstance yields null, which leaves every
    // tap unfiltered.
    val singleClickHandler = if (context is GetSingleClickerInstance) {
        context.singleClickHandler
    } else {
        null
    }

    // Remembered so the same source survives recomposition; with indication set to null below,
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes before background so the fill follows the rounded corners, and clickable comes
    // before padding so the padded area also accepts taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = {
                    // Without a handler the click always goes through
                    if (singleClickHandler?.canHandleClick().isNullOrTrue()) {
                        performClick()
                    }
                }
            )
            .height(dimensionResource(R.dimen.big_spinner_item_height))
            .widthIn(max = dimensionResource(R.dimen.details_spinner_width))
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {

        // With an icon present the label fills the remaining width and ellipsizes, leaving room
        // for the icon at the end.
        Text(
            modifier = Modifier.conditional(icon != null) { weight(1f) },
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )

        if (icon != null) {
            // With isRotatedIcon false the icon stays upright whatever expanded is.
            Icon(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.default_margin_small))
                    .size(dimensionResource(R.dimen.icon_size))
                    .rotate(if (isRotatedIcon) rotation else 0f),
                painter = painterResource(icon),
                contentDescription = null,
                tint = iconTint
            )
        }

    }

}
