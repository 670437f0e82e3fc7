/*
 * Draws one centered, tappable text entry whose weight and color change with selection: a selected
 * entry uses weight 700 and the brand color, and any other uses weight 400 and the caller's
 * default color.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R

@Composable
fun TextItem(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    defaultTextColor: Color,
    onItemClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recompositions; because indication is
    // null below, a tap shows no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    val context = LocalContext.current

    // Takes the dimension's dp number and reuses it as sp, so a 20dp resource gives 20sp text.
    val textSize = dimensionResource(id = R.dimen.text_large).value.sp

    val fontWeight = if (isSelected) FontWeight.W700 else FontWeight.W400

    // The brand color is looked up from the context only while the item is selected.
    val textColor = if (isSelected) Color(getBrandColor(context)) else defaultTextColor

    Text(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onItemClick
        ),
        text = text,
        textAlign = TextAlign.Center,
        fontSize = textSize,
        fontWeight = fontWeight,
        color = textColor
    )
}
