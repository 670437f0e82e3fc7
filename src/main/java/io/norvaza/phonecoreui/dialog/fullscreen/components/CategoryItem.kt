/*
 * Shows one category as a row of a checkbox and its title, where tapping either one toggles the
 * same local checked state. Before any toggle it calls the caller's onItemClick, and the state
 * changes only when that call returns true. The initial state comes from item.isEnabled. The
 * checked color comes from the context's brand color, and the unchecked color from the theme's
 * colorSecondary attribute.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonecoreui.R

@Composable
fun CategoryItem(modifier: Modifier = Modifier, item: Category, onItemClick: (Category) -> Boolean) {
    // The context is needed because the brand color and the theme attribute color are both
    // resolved from it.
    val context = LocalContext.current
    // Seeded from item.isEnabled only on first composition, and restored after recreation; a later
    // item with a different isEnabled does not reset it.
    var checked by rememberSaveable {
        mutableStateOf(item.isEnabled)
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_bigger))
    ) {
        // onItemClick acts as a gate: if it returns false, the tap is ignored and the box keeps
        // its current value.
        Checkbox(
            checked = checked,
            onCheckedChange = { isChecked ->
                if (onItemClick(item)) checked = isChecked
            },
            modifier = Modifier.size(dimensionResource(R.dimen.select_category_checkbox_size)),
            colors = CheckboxDefaults.colors(
                checkedColor = Color(context.getBrandColor()),
                uncheckedColor = Color(context.getColorFromAttr(R.attr.colorSecondary)),
                checkmarkColor = colorResource(R.color.black)
            )
        )

        Text(
            text = item.title,
            fontSize = dimensionResource(R.dimen.text_large).value.sp,
            fontWeight = FontWeight.W400,
            color = colorResource(R.color.white),
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Title taps go through the same gate but flip the current state instead of taking
                // a value from the checkbox; indication = null means no ripple is drawn.
                if (onItemClick(item)) checked = !checked
            }
        )
    }
}
