/*
 * Renders one row of a single-choice list, with the item text on the left and a trailing checkmark
 * or a spacer after it. Tapping anywhere on the row calls onSelect. The caller owns the selection
 * state, passing isSelected in and updating it inside onSelect.
 */
package io.norvaza.phonecoreui.dialog.base.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R

@Composable
fun SelectableItem(modifier: Modifier = Modifier,
                   item: String,
                   isSelected: Boolean,
                   onSelect: () -> Unit) {
    val context = LocalContext.current
    // Remembered so the same interaction source survives recomposition; with indication = null
    // below, taps show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    Row(modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen.big_spinner_item_height))
        .clickable(interactionSource = interactionSource, indication = null, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width left after the trailing icon or spacer; selected
        // text takes the getBrandColor value, others white.
        Text(item, modifier = Modifier.weight(1f),
            color = if (isSelected) Color(context.getBrandColor()) else colorResource(R.color.white),
            fontSize = dimensionResource(R.dimen.text_small).value.sp, fontWeight = FontWeight.W400
        )
        if (isSelected) {
            Icon(painterResource(R.drawable.ic_checkmark), null,
                modifier = Modifier.padding(start = dimensionResource(R.dimen.default_margin))
                    .size(dimensionResource(R.dimen.big_icon_size)),
                tint = Color(context.getBrandColor()))
        } else {
            // Fills the trailing slot when unselected, sized by clickable_area_size rather than
            // the icon's size plus margin.
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.clickable_area_size)))
        }
    }
}
