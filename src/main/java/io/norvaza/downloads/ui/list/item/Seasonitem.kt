/*
 * Draws one season row in a downloads list: a checkbox that slides in only during selection mode,
 * followed by a clickable "season" label. The caller owns all the state. It passes
 * `isInSelectMode` and `item.isSelected` in, and gets changes back through
 * `toggleSelectModeCallback` and `onCheckboxClick`. A long press on the label enters selection
 * mode and selects the item. A tap on the label toggles the item only while selection mode is on.
 */
package io.norvaza.downloads.ui.list.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.brandColor
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.SeasonDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem

@Composable
fun SeasonItem(
    item: SeasonDownloadCompose,
    toggleSelectModeCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    isInSelectMode: Boolean,
    modifier: Modifier = Modifier
) {
    val haptic = LocalHapticFeedback.current
    // Remembered so the same interaction source lasts across recompositions; it drives the label's
    // ripple, not the checkbox.
    val checkboxInteractionSource = remember { MutableInteractionSource() }
    val rippleColor = colorResource(R.color.gray_ripple)

    @Suppress("EXPERIMENTAL_API_USAGE")
    Row(
        modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The enter tween waits 400 ms and then expands over 400 ms, so the checkbox is fully
        // shown about 800 ms after selection mode starts. The exit tween shrinks over 400 ms with
        // no delay.
        AnimatedVisibility(
            visible = isInSelectMode,
            enter = expandHorizontally(animationSpec = tween(400, 400)),
            exit = shrinkHorizontally(animationSpec = tween(400, 0))
        ) {
            // The context is read here so the `brandColor` extension can supply the checked color.
            val context = LocalContext.current
            Checkbox(
                checked = item.isSelected,
                onCheckedChange = { onCheckboxClick(item) },
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.default_margin))
                    .size(18.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(context.brandColor),
                    uncheckedColor = colorResource(R.color.gray_disabled),
                    checkmarkColor = colorResource(R.color.colorPrimary)
                )
            )
        }
        // The label comes from a formatted string resource with `item.id` filled in.
        Text(
            text = stringResource(
                R.string.details_season,
                item.id
            ),
            modifier = Modifier.combinedClickable(
                interactionSource = checkboxInteractionSource,
                indication = ripple(color = rippleColor),
                onLongClick = {
                    if (!isInSelectMode) {
                        // These steps run in order: haptic feedback, then entering selection mode,
                        // then selecting the pressed season, so one gesture both starts selection
                        // and selects this row. Because of the guard, a long press while already
                        // in selection mode does nothing. A plain tap outside selection mode is
                        // also ignored.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        toggleSelectModeCallback()
                        onCheckboxClick(item)
                    }
                },
                onClick = {
                    if (isInSelectMode) onCheckboxClick(item)
                }
            ),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.15.sp
            )
        )
    }
}
