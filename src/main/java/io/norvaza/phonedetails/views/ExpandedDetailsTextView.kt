/*
 * Shows a block of text clipped to a few lines and lets the user expand it to full height by
 * tapping the text or an arrow below it. The text is measured at the view width minus the side
 * margins to count its lines. That count decides whether expansion, the bottom fade gradient and
 * the arrow appear at all. One expanded flag drives three animations: the text's maximum height,
 * the gradient height and the arrow rotation. All three share one duration, so they move together.
 */
package io.norvaza.phonedetails.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.phonedetails.R

/**
 * Text limited to [DEFAULT_LINE_COUNT] lines that expands to its full height on click.
 */
@Composable
fun ExpandedDetailsTextView(text: String, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // The sp line height is converted to dp so that a line count times it gives a height. At font
    // scale 1, 19.sp is 19dp, so the collapsed limit is 5 × 19 = 95dp.
    val lineHeightDp = with(density) { DETAILS_LINE_HEIGHT.toDp() }
    val maxHeightDefault = (DEFAULT_LINE_COUNT * lineHeightDp.value).dp
    val gradientHeight = dimensionResource(R.dimen.details_gradient_height)
    val view = LocalView.current
    // The margin is doubled for the left and right sides and converted to pixels, because
    // view.width is in pixels.
    val horizontalPadding = 2 * density.run { dimensionResource(R.dimen.default_margin).roundToPx() }
    // If the view is narrower than the padding (for example, width 0), this is negative, and the
    // constraint below clamps it to 0.
    val maxWidth = view.width - horizontalPadding

    val textMeasurer = rememberTextMeasurer()
    // This measurement must use the same size, weight, spacing and line height as the Text below;
    // otherwise lineCount would not match the rendered lines, and the overflow checks and expanded
    // height would be wrong.
    val textLayoutResult = textMeasurer.measure(
        text = text,
        style = TextStyle(
            fontSize = dimensionResource(R.dimen.text_small).value.sp,
            fontWeight = FontWeight.W400,
            letterSpacing = 0.5.sp,
            lineHeight = DETAILS_LINE_HEIGHT,
        ),
        constraints = Constraints(maxWidth = if (maxWidth < 0) 0 else maxWidth),
    )

    // remember has no key, so the expanded state is kept even when text changes.
    var isExpanded by remember { mutableStateOf(false) }
    // The expanded target is the full measured height. For example, 8 lines × 19dp animates from
    // 95dp to 152dp.
    val maxHeight by animateDpAsState(
        targetValue = if (isExpanded) (textLayoutResult.lineCount * lineHeightDp.value).dp else maxHeightDefault,
        animationSpec = tween(ANIMATION_DURATION),
        label = "description height animation",
    )
    // The gradient shrinks to zero while expanding, so the fully shown text is not faded at its
    // bottom.
    val newDetailsGradientHeight by animateDpAsState(
        targetValue = if (isExpanded) {
            0.dp
        } else {
            gradientHeight
        },
        animationSpec = tween(ANIMATION_DURATION),
        label = "description height animation",
    )

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // The text is limited only through a maximum height, so it is cut at whatever height
            // the animation has currently reached.
            Text(
                text = text,
                modifier = Modifier
                    .heightIn(min = 0.dp, max = maxHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null, // disable ripple animation
                        onClick = {
                            if (textLayoutResult.lineCount > DEFAULT_LINE_COUNT) {
                                // This toggle happens only when the text has more than
                                // DEFAULT_LINE_COUNT lines, so taps on short text do nothing.
                                isExpanded = !isExpanded
                            }
                        },
                    )
                    .onPlaced { },
                color = Color.White,
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.5.sp,
                lineHeight = DETAILS_LINE_HEIGHT,
            )
            // The fade overlays the bottom of the clipped text and is drawn only when some lines
            // are hidden.
            if (textLayoutResult.lineCount > DEFAULT_LINE_COUNT) {
                VerticalGradientView(
                    gradientColor = R.color.black,
                    modifier = Modifier
                        .align(Alignment.BottomCenter) // Align the gradient view to the bottom
                        .fillMaxWidth() // Set the gradient view to span the entire width
                        .height(newDetailsGradientHeight), // Set the height of the gradient view
                )
            }
        }
        // Overflowing text gets the arrow toggle below it, and short text gets only a smaller
        // spacer.
        if (textLayoutResult.lineCount > DEFAULT_LINE_COUNT) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.default_margin_small)))
            ArrowRotationImage(
                expanded = isExpanded,
                onClick = {
                    isExpanded = !isExpanded
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        } else {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_smaller)))
        }
    }
}

/**
 * Draws the expand arrow, rotating it from 0 to 180 degrees as expanded changes. The caller owns
 * the state and receives taps through onClick. The ripple is bounded to half the icon size, so it
 * stays within the icon.
 */
@Composable
fun ArrowRotationImage(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = ANIMATION_DURATION),
        label = "rotate animation",
    )
    val iconSize = dimensionResource(R.dimen.icon_size)
    val icon = painterResource(id = R.drawable.ic_expand_more)
    val colorIcon = colorResource(id = R.color.gray_light)
    // The caller's modifier is applied first and the fixed icon size after it.
    val addModifier = modifier.size(iconSize)

    Icon(
        modifier = addModifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(radius = (iconSize / 2), color = Color.White),
                onClick = onClick,
            )
            .rotate(rotation),
        painter = icon,
        contentDescription = null,
        tint = colorIcon,
    )
}

/**
 * A text of exactly this many lines counts as not overflowing, because every check uses a strict
 * greater-than.
 */
private const val DEFAULT_LINE_COUNT = 5
private val DETAILS_LINE_HEIGHT = 19.sp
/**
 * Duration in milliseconds, shared by the height, gradient and rotation animations.
 */
private const val ANIMATION_DURATION = 300
