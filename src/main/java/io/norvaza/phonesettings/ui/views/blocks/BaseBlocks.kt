/*
 * Two composable building blocks for settings screens: a titled section whose content is always
 * shown, optionally closed by a thin divider line, and a collapsible section whose content appears
 * when its header row is tapped. Both take the title as a string resource and a horizontal padding
 * applied to the title, with the caller's content passed in as a composable lambda. The expandable
 * block keeps its open/closed flag in remembered state owned by each call site. That flag,
 * combined with `enabled`, drives both the arrow rotation and the content's animated visibility,
 * so disabling the block hides the content without clearing the flag.
 */
package io.norvaza.phonesettings.ui.views.blocks

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import io.norvaza.phonesettings.R

/**
 * Simple setting block
 * */
@Composable
fun GeneralSettingsBlock(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    titleHorizontalPadding: Dp = dimensionResource(id = R.dimen.zero),
    showDivider: Boolean = true,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The font size takes the numeric value of a dimension resource and reuses it as sp, so a
        // 12dp dimen becomes 12sp and follows the user's font scale.
        Text(
            stringResource(titleRes),
            modifier = Modifier.padding(
                start = titleHorizontalPadding,
                end = titleHorizontalPadding,
                bottom = dimensionResource(R.dimen.default_margin_normal)
            ),
            style = TextStyle(
                color = colorResource(R.color.light_gray),
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
            )
        )

        //Content
        content()

        //Divider
        if (showDivider) {
            // The divider is a Spacer painted with a background colour. Padding is applied before
            // fillMaxWidth, so the line is inset by titleHorizontalPadding on both sides and
            // separated from the content above by the top margin.
            Spacer(
                Modifier
                    .padding(
                        start = titleHorizontalPadding,
                        top = dimensionResource(id = R.dimen.default_margin_big),
                        end = titleHorizontalPadding,
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.line_height))
                    .background(colorResource(R.color.snack_bar_color))
            )
        }
    }
}

/**
 * Custom setting block
 * */
@Composable
fun ExpandableSettingsBlock(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes descriptionRes: Int? = null,
    modifier: Modifier = Modifier,
    titleHorizontalPadding: Dp = dimensionResource(id = R.dimen.zero),
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // Remembering the interaction source keeps the same instance across recompositions for the
    // clickable below, where indication is null, so taps show no ripple.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }

    // Starts collapsed and is not reset when `enabled` turns false. If the block was open when
    // disabled, the content reappears once it is re-enabled.
    var isExpanded by remember {
        mutableStateOf(false)
    }

    // The target is 180 only while the block is open and enabled, otherwise 0. The tween animates
    // between the two, so the arrow turns upside down on opening and back on closing or disabling.
    val rotate: Float by animateFloatAsState(
        targetValue = if (isExpanded && enabled) 180f else 0f,
        label = "rotate animation",
        animationSpec = tween()
    )

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole header is the tap target. Because padding comes before clickable, the
        // horizontal margin lies outside the clickable area, and `enabled = false` makes taps do
        // nothing.
        Row(
            Modifier
                .padding(horizontal = titleHorizontalPadding)
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.setting_element_height))
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = { isExpanded = !isExpanded }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painterResource(iconRes),
                null,
                modifier = Modifier.size(dimensionResource(R.dimen.default_margin_big)),
                tint = colorResource(if (enabled) R.color.white else R.color.gray_disabled)
            )

            // weight(1f) lets the title take all remaining width, which pushes the arrow to the
            // end of the row.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_normal),
                        end = dimensionResource(R.dimen.default_margin_ultra_small),
                    )
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(if (enabled) R.color.white else R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                )
            )

            // The arrow tint is the disabled gray whether or not the block is enabled. Only its
            // rotation reflects the state.
            Image(
                painter = painterResource(R.drawable.ic_expand_more),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.default_margin_big))
                    .rotate(rotate),
                colorFilter = ColorFilter.tint(colorResource(R.color.gray_disabled))
            )
        }

        // The description sits under the header regardless of expansion and gets no horizontal
        // padding, unlike the title row.
        if (descriptionRes != null) {
            Text(
                text = stringResource(descriptionRes),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_smallest).value.sp
                )
            )
        }

        // Content is shown only while both `isExpanded` and `enabled` are true, sliding open and
        // closed vertically.
        AnimatedVisibility(
            visible = isExpanded && enabled,
            enter = expandVertically(),
            exit = shrinkVertically(),
            content = { content() }
        )
    }
}
