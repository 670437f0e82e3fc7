package io.norvaza.phonecoreui.ui.spinner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.ui.spinner.components.SpinnerAnchor
import io.norvaza.phonecoreui.ui.spinner.components.SpinnerItem
import io.norvaza.phonecoreui.utils.verticalScrollbar
import kotlinx.coroutines.delay

/**
 * A composable dropdown spinner component with customizable appearance and behavior.
 *
 * This dropdown spinner provides a styled selection interface with optional icon display,
 * a custom dropdown items list, and scrolling capabilities.
 *
 * @param modifier Modifier to be applied to the anchor of the dropdown.
 * @param text The text shown in the anchor.
 * @param textStyle The text style for both the anchor text and dropdown items.
 * @param contentPadding Padding values for the anchor and the dropdown items.
 * @param backgroundColor Background color of the dropdown. Defaults to dark_gray.
 * @param isEnabled Controls whether the dropdown is interactive. Defaults to true.
 * @param icon Optional drawable resource ID for the dropdown arrow icon.
 * @param iconTint Color tint for the dropdown icon. Defaults to white.
 * @param cornerRadius Radius for rounded corners of the dropdown. Defaults to 0dp.
 * @param dropDownItemHeight Height of individual dropdown items.
 * @param items List of dropdown items to display.
 * @param selectedIndex Currently selected item index. Defaults to 0.
 * @param onItemSelected Callback invoked with the item the user picks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpinnerDropdown(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    contentPadding: PaddingValues,
    backgroundColor: Color = colorResource(id = R.color.dark_gray),
    isEnabled: Boolean = true,
    icon: Int? = R.drawable.ic_arrow_drop_down,
    iconTint: Color = Color.White,
    cornerRadius: Dp = 0.dp,
    dropDownItemHeight: Dp,
    items: List<DropdownItem>,
    selectedIndex: Int = 0,
    onItemSelected: (DropdownItem) -> Unit,
) {
    // This is held with remember, so the menu starts collapsed each time the spinner first enters
    // composition.
    var expanded by remember { mutableStateOf(value = false) }

    val density = LocalDensity.current
    // The scroll state is created outside the menu so it outlives the menu content. That lets the
    // effect reposition the list while the menu is collapsed.
    val scrollState = rememberScrollState()

    // While the menu is collapsed, scroll the list back to the selected item
    LaunchedEffect(key1 = isEnabled, key2 = expanded, key3 = selectedIndex) {
        // Only a collapsed menu is repositioned, so scrolling by the user while it is open is left
        // alone.
        if (expanded) return@LaunchedEffect
        // Because the effect is keyed on expanded, reopening the menu within this delay cancels
        // the pending scroll, so it never runs while the menu is open.
        delay(200)
        val itemHeightPx = with(receiver = density) { dropDownItemHeight.toPx() }
        // This assumes every item is exactly dropDownItemHeight tall. For example, index 3 with
        // 48dp items at density 2 gives 3 × 96 = 288px. scrollTo clamps the value to the
        // scrollable range, so an index past the end stops at the bottom.
        scrollState.scrollTo(value = (selectedIndex * itemHeightPx).toInt())
    }

    // Requests to expand or collapse are ignored while disabled, so a disabled spinner cannot
    // open.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (isEnabled) expanded = it },
        modifier = Modifier,
    ) {
        // --- Anchor/Trigger ---
        SpinnerAnchor(
            modifier = modifier.menuAnchor(
                type = ExposedDropdownMenuAnchorType.PrimaryNotEditable
            ),
            text = text,
            textStyle = textStyle,
            backgroundColor = backgroundColor,
            contentPadding = contentPadding,
            icon = icon,
            cornerRadius = cornerRadius,
            iconTint = iconTint,
            isEnabled = isEnabled,
            expanded = expanded,
            performClick = {}
        )

        // --- Dropdown Menu ---
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier,
            shape = RoundedCornerShape(cornerRadius),
            containerColor = Color.Transparent
        ) {
            // --- Scrollable Container for Items ---
            Column(
                modifier = Modifier
                    .heightIn(max = dropDownItemHeight * 10) // Limit max visible items to 10
                    .clip(shape = RoundedCornerShape(cornerRadius))
                    .background(color = backgroundColor)
                    .verticalScroll(state = scrollState)
                    .verticalScrollbar(scrollState = scrollState, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Items are matched to the selection by position. If selectedIndex is outside the
                // list, no item is highlighted. Picking an item closes the menu before the
                // callback runs.
                items.forEachIndexed { idx, item ->
                    SpinnerItem(
                        itemHeight = dropDownItemHeight,
                        isSelected = idx == selectedIndex,
                        dropdownItem = item,
                        onClick = {
                            expanded = false
                            onItemSelected(item)
                        },
                        contentPadding = contentPadding,
                        cornerRadius = cornerRadius,
                        textStyle = textStyle
                    )
                }
            }
        }
    }
}
