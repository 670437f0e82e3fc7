/*
 * Compose building blocks for rows on a settings screen: a labelled dropdown, a dropdown-looking
 * anchor that only reports taps, switches with an optional description, a two-choice radio row,
 * value steppers and a plain tappable row. Most rows read their label, icon and current state from
 * a model item passed in, and none of them changes that item; user input leaves only through the
 * callback lambdas, so a row shows a new value only after the caller recomposes it with an updated
 * item or string. The look comes from dimension and colour resources, with the brand colour read
 * from the context for checked and selected controls. Both stepper settings delegate to the
 * private IncrementView, which derives the previous and next values from the item's list.
 */
package io.norvaza.phonesettings.ui.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.ui.spinner.SpinnerDropdown
import io.norvaza.phonecoreui.ui.spinner.components.SpinnerAnchor
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.model.IncrementSettingItem
import io.norvaza.phonesettings.model.RadioButtonsSettingItem
import io.norvaza.phonesettings.model.SpinnerSettingItem
import io.norvaza.phonesettings.model.SwitcherSettingItem

/**
 * Row with an optional icon, a title and a fixed-width dropdown on the right. The selection is not
 * stored here: the dropdown shows selectedItem, and a pick is only reported through onClickedItem,
 * so the caller must pass the new string back in for the row to change.
 */
@Composable
fun SpinnerSetting(
    item: SpinnerSettingItem,
    onClickedItem: (DropdownItem) -> Unit,
    items: List<DropdownItem>,
    selectedItem: String,
    modifier: Modifier = Modifier,
    titleTextSize: TextUnit = 14.sp,
    isEnabled: Boolean = true,
) {
    // Finds the highlighted position by building a DropdownItem from the selected string and
    // matching it with indexOf, which relies on DropdownItem's equals. When no entry matches,
    // indexOf gives -1 and that value is passed on as selectedIndex unchanged.
    val index = items.indexOf(DropdownItem(selectedItem))
    // The row height comes from a shared resource, so every setting row built here lines up at the
    // same height.
    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.setting_element_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is only drawn when the item has one; it is always tinted white, even when the
        // row is disabled.
        item.iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.default_margin_normal))
                    .size(dimensionResource(R.dimen.default_margin_big)),
                tint = colorResource(R.color.white)
            )
        }
        // weight(1f) lets the title take all width left over after the icon and the fixed-width
        // spinner, so long titles wrap or shrink instead of pushing the dropdown off the row.
        Text(
            text = stringResource(id = item.textRes),
            modifier = Modifier.weight(1f),
            color = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.gray_disabled),
            fontSize = titleTextSize,
            fontWeight = FontWeight.W400,
            lineHeight = dimensionResource(R.dimen.text_normal).value.sp,
        )
        // Keeps a fixed gap between the title and the dropdown even when the title fills its whole
        // weighted width.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))
        // The isEnabled flag drives three things here: the grey or white text colour, the arrow
        // tint, and the dropdown's own enabled state; the title above uses the same colour switch.
        SpinnerDropdown(
            modifier = Modifier
                .height(dimensionResource(R.dimen.settings_spinner_height))
                .width(dimensionResource(R.dimen.medium_spinner_width)),
            text = selectedItem,
            textStyle = LocalTextStyle.current
                .merge(
                    TextStyle(
                        color = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.gray_disabled),
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight.W400,
                    )
                ),
            contentPadding = PaddingValues(start = dimensionResource(R.dimen.default_margin_small)),
            isEnabled = isEnabled,
            icon = R.drawable.ic_arrow_drop_down,
            iconTint = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.gray_disabled),
            cornerRadius = dimensionResource(R.dimen.default_rounded_corner),
            dropDownItemHeight = dimensionResource(R.dimen.settings_spinner_height),
            items = items,
            selectedIndex = index,
            onItemSelected = onClickedItem,
        )
    }
}

/**
 * Same layout as SpinnerSetting, but with no item list and no selection index: a tap only calls
 * onClickedItem with no arguments, so any list of choices has to be shown by the caller.
 */
@Composable
fun AnchorSpinnerSetting(
    item: SpinnerSettingItem,
    onClickedItem: () -> Unit,
    selectedItem: String,
    modifier: Modifier = Modifier,
    titleTextSize: TextUnit = 14.sp,
    isEnabled: Boolean = true,
) {
    // Row modifiers match SpinnerSetting so both variants line up when placed together on one
    // screen.
    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.setting_element_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Optional leading icon, tinted white whatever the enabled state.
        item.iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.default_margin_normal))
                    .size(dimensionResource(R.dimen.default_margin_big)),
                tint = colorResource(R.color.white)
            )
        }
        // Title takes the remaining width through weight(1f), and turns grey when the row is
        // disabled.
        Text(
            text = stringResource(id = item.textRes),
            modifier = Modifier.weight(1f),
            color = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.gray_disabled),
            fontSize = titleTextSize,
            fontWeight = FontWeight.W400,
            lineHeight = dimensionResource(R.dimen.text_normal).value.sp,
        )
        // Spacer separating the title from the fixed-width anchor.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))
        // expanded and isRotatedIcon are fixed to false, so the anchor always shows the
        // closed state.
        SpinnerAnchor(
            modifier = Modifier
                .height(dimensionResource(R.dimen.settings_spinner_height))
                .width(dimensionResource(R.dimen.medium_spinner_width)),
            text = selectedItem,
            textStyle = LocalTextStyle.current
                .merge(
                    TextStyle(
                        color = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.gray_disabled),
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight.W400,
                    )
                ),
            contentPadding = PaddingValues(start = dimensionResource(R.dimen.default_margin_small)),
            isEnabled = isEnabled,
            icon = R.drawable.ic_arrow_drop_down,
            iconTint = if (isEnabled) colorResource(R.color.white) else colorResource(R.color.gray_disabled),
            cornerRadius = dimensionResource(R.dimen.default_rounded_corner),
            isRotatedIcon = false,
            expanded = false,
            performClick = onClickedItem
        )
    }
}

/**
 * Stacks a SwitcherSetting above an optional grey description line. The inner switch is built with
 * its defaults, so it is always enabled and has no disabled-tap handler, and this modifier applies
 * only to the outer column.
 */
@Composable
fun SwitcherSettingWithDescription(
    item: SwitcherSettingItem,
    onCheckedChange: (Boolean) -> Unit,
    titleTextSize: TextUnit,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth here lets the description text span the same width as the switch row above it.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passed positionally; the modifier, onDisabledClick and enabled arguments of
        // SwitcherSetting are left at their defaults.
        SwitcherSetting(item, onCheckedChange, titleTextSize)
        // The description line is only added when the item has one; otherwise the column holds
        // just the switch row.
        item.descriptionRes?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                )
            )
        }
    }
}

/**
 * Switch row whose checked state is read from item.isChecked; the new value is only reported, so
 * the switch flips visually only once the caller supplies an item with the updated flag. When
 * enabled is false, taps on the row go to onDisabledClick instead of the switch.
 */
@Composable
fun SwitcherSetting(
    item: SwitcherSettingItem,
    onCheckedChange: (Boolean) -> Unit,
    titleTextSize: TextUnit,
    modifier: Modifier = Modifier,
    onDisabledClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    // The context is only needed to look up the brand colour.
    val context = LocalContext.current
    // getBrandColor returns a packed colour int, which Color(Int) turns into a Compose colour for
    // the checked thumb and track.
    val brandColor = Color(getBrandColor(context))
    // A Box is used so the disabled overlay can be stacked on top of the whole row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.setting_element_height)),
        contentAlignment = Alignment.TopStart
    ) {
        // Content row filling the Box, laid out as icon, weighted title and switch.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Optional leading icon, always tinted white.
            item.iconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.default_margin_normal))
                        .size(dimensionResource(R.dimen.default_margin_big)),
                    tint = colorResource(R.color.white)
                )
            }
            // The title colour stays white even when the switch is disabled; only the switch
            // itself receives the enabled flag.
            Text(
                text = stringResource(id = item.textRes),
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.default_margin_ultra_small))
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = titleTextSize,
                )
            )
            // Every disabled colour repeats its enabled counterpart, so a disabled switch looks
            // the same as an enabled one; the only visible difference is that taps reach the
            // overlay below instead of toggling.
            Switch(
                checked = item.isChecked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.clickable_area_size)),
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = brandColor,
                    checkedTrackColor = brandColor,
                    uncheckedThumbColor = colorResource(R.color.white),
                    uncheckedTrackColor = colorResource(R.color.gray_disabled),
                    disabledCheckedThumbColor = brandColor,
                    disabledCheckedTrackColor = brandColor,
                    disabledUncheckedThumbColor = colorResource(R.color.white),
                    disabledUncheckedTrackColor = colorResource(R.color.gray_disabled),
                )
            )
        }
        // Transparent overlay that catches taps while the switch is disabled
        if (enabled.not()) {
            // Declared after the content row, so it is drawn on top and receives pointer input
            // first across the whole row. indication = null hides any ripple, and the Row is
            // empty, so nothing shows.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDisabledClick() }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
            }
        }
    }
}

/**
 * Row with an optional label and two radio options, FIRST and SECOND. The selection shown comes
 * only from item.checkedButton; tapping an option reports its enum value through onClick and
 * changes nothing locally.
 */
@Composable
fun RadioButtonsSetting(
    item: RadioButtonsSettingItem,
    onClick: (RadioButtonsSettingItem.CheckedButton) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Context is used only to resolve the brand colour for the selected radio button.
    val context = LocalContext.current
    val brandColor = Color(getBrandColor(context))
    // One interaction source is shared by both option rows; with indication set to null, no ripple
    // is drawn on either.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.setting_element_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the item has no label, this weighted text is absent and both options pack against
        // the start of the row instead of the end.
        item.textRes?.let {
            Text(
                text = stringResource(id = it),
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.default_margin_ultra_small))
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                )
            )
        }
        // The whole option area, circle and caption, is clickable, so a tap on the caption reports
        // the same FIRST value as a tap on the circle. The end padding separates it from the
        // second option.
        Row(
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.default_margin_big))
                .fillMaxHeight()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) { onClick(RadioButtonsSettingItem.CheckedButton.FIRST) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected only when the item's checkedButton is FIRST; enabled is hard-coded, so both
            // options always accept taps.
            RadioButton(
                selected = item.checkedButton == RadioButtonsSettingItem.CheckedButton.FIRST,
                onClick = { onClick(RadioButtonsSettingItem.CheckedButton.FIRST) },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.default_margin_ultra_big)),
                enabled = true,
                colors = RadioButtonDefaults.colors(
                    selectedColor = brandColor,
                    unselectedColor = colorResource(R.color.white_gray),
                )
            )
            // Caption for the first option, from the item's firstButtonTextRes.
            Text(
                text = stringResource(id = item.firstButtonTextRes),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                )
            )
        }
        // Mirror of the first option area for SECOND, without the end padding because it is the
        // last element in the row.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { onClick(RadioButtonsSettingItem.CheckedButton.SECOND) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected only when the item's checkedButton is SECOND; its own onClick reports the
            // same value as the surrounding row.
            RadioButton(
                selected = item.checkedButton == RadioButtonsSettingItem.CheckedButton.SECOND,
                onClick = { onClick(RadioButtonsSettingItem.CheckedButton.SECOND) },
                modifier = Modifier
                    .size(dimensionResource(R.dimen.default_margin_ultra_big)),
                enabled = true,
                colors = RadioButtonDefaults.colors(
                    selectedColor = brandColor,
                    unselectedColor = colorResource(R.color.white_gray),
                )
            )
            // Caption for the second option, from the item's secondButtonStringRes.
            Text(
                text = stringResource(id = item.secondButtonStringRes),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                )
            )
        }
    }
}

/**
 * Label plus a stepper for a numeric item; the stepper shows the current value with no suffix, and
 * the stepped value is passed to onClick.
 */
@Composable
fun SubtitlesFontSizeSetting(
    item: IncrementSettingItem,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed height matches the other setting rows, unlike PlayerSeekDistanceSetting, which sizes
    // itself with padding.
    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.setting_element_height)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Label takes the width left after the fixed-width stepper.
        Text(
            text = stringResource(id = item.textRes),
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.default_margin_ultra_small))
                .weight(1f),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
            )
        )
        // Called without a text argument, so the value is shown bare, for example "16".
        IncrementView(item, onClick)
    }
}

/**
 * Column with a header row of optional icon, title and stepper, followed by an optional grey
 * description. The stepper appends " sec" to the shown value, so a current value of 10 reads "10
 * sec"; the number passed to onClick stays the raw list entry.
 */
@Composable
fun PlayerSeekDistanceSetting(
    item: IncrementSettingItem,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the other rows, this one has no fixed height, so the description can add lines below
    // the header.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header height comes from its vertical padding and content rather than from the shared
        // row-height resource.
        Row(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.default_margin_small),
                    bottom = dimensionResource(R.dimen.default_margin_ultra_small)
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This row reads imageRes, not iconRes, and the icon carries no end padding; the
            // title's start padding provides the gap instead.
            item.imageRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.default_margin_big)),
                    tint = colorResource(R.color.white)
                )
            }
            // Start padding spaces the title from the icon, and still applies when no icon is
            // drawn.
            Text(
                text = stringResource(id = item.textRes),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_normal),
                        end = dimensionResource(R.dimen.default_margin_ultra_small)
                    )
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                )
            )
            // The suffix starts with a space so the number and the unit do not run together.
            IncrementView(item, onClick, text = " sec")
        }
        // Description is only shown when the item provides one.
        item.descriptionRes?.let {
            Text(
                text = stringResource(id = it),
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                )
            )
        }
    }
}

/**
 * Whole-row tap target with an icon and a label, built from raw resource ids rather than a model
 * item; any tap anywhere in the row calls onClick with no ripple.
 */
@Composable
fun ButtonSetting(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable is applied after fillMaxWidth and height, so the tappable area covers the full
    // row, not just the icon and text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.setting_element_height))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is required here, unlike the nullable icons of the other rows.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.default_margin_big)),
            tint = colorResource(R.color.white)
        )
        // Weighted label fills the rest of the row to the right of the icon.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_margin_normal)
                )
                .weight(1f),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
            )
        )
    }
}

/**
 * Minus and plus buttons around the current value that step through item.values. Neither button
 * changes the value itself: each passes the neighbouring list entry to onClick.
 */
@Composable
private fun IncrementView(item: IncrementSettingItem, onClick: (Int) -> Unit, modifier: Modifier = Modifier, text: String = "") {
    // One interaction source is shared by the minus and plus buttons; neither shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Position of the current value in the allowed list, found with equals. For example, values
    // [12, 14, 16] with currentValue 14 gives 1, while a value missing from the list, or an empty
    // list, gives -1.
    val index = item.values.indexOf(item.currentValue)
    // A fixed width keeps the buttons in the same place whatever the number of digits shown
    // between them.
    Row(
        modifier = modifier
            .width(dimensionResource(R.dimen.medium_spinner_width)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus button is enabled only when index > 0, and then sends values[index - 1]. With
        // [12, 14, 16] and current 14 it sends 12, and at 12 (index 0) it is disabled and greyed.
        // An index of -1 also fails the check, so values[-2] is never read. Because clickable
        // comes after padding, the tappable area is the inset region inside the dark background.
        Image(
            painter = painterResource(id = R.drawable.ic_remove),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.default_margin_ultra_big))
                .background(
                    color = colorResource(R.color.dark_gray),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner))
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin_small),
                    vertical = dimensionResource(R.dimen.default_margin_ultra_small)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = index > 0,
                    onClick = { onClick(item.values[index - 1]) }
                ),
            colorFilter = ColorFilter.tint(
                color = colorResource(id = if (index > 0) R.color.white else R.color.gray_disabled)
            )
        )
        // Shows the raw current value followed by the optional suffix; it is shown even when the
        // value is not in the list.
        Text(
            text = "${item.currentValue}$text",
            modifier = Modifier
                .weight(1f),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                textAlign = TextAlign.Center
            )
        )
        // The plus button is enabled only when the index is found and below lastIndex, and then
        // sends values[index + 1]. With [12, 14, 16] and current 14 it sends 16, and at 16 (index
        // 2, the last index) it is disabled. Without the -1 check, a value missing from a
        // non-empty list would step to values[0]. For an empty list, lastIndex is -1, so it is
        // disabled as well.
        Image(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.default_margin_ultra_big))
                .background(
                    color = colorResource(R.color.dark_gray),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner))
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin_small),
                    vertical = dimensionResource(R.dimen.default_margin_ultra_small)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = index != -1 && index < item.values.lastIndex,
                    onClick = { onClick(item.values[index + 1]) }
                ),
            colorFilter = ColorFilter.tint(
                color = colorResource(id = if (index != -1 && index < item.values.lastIndex) R.color.white else R.color.gray_disabled)
            )
        )
    }
}

// Empty default handler used by SwitcherSetting.
internal val switcherSettingNoOp: () -> Unit = {}
