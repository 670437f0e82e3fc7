/*
 * Draws one row of a dropdown list as a Material 3 DropdownMenuItem with a fixed height, rounded
 * corners and a background colour. The background is chosen from the selection state and the live
 * press state. The text colour is chosen from the selection state and the item's unavailable flag.
 * A single interaction source is shared between the menu item, which reports presses into it, and
 * the press-state read that picks the background.
 */
package io.norvaza.phonecoreui.ui.spinner.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.model.DropdownItem

@Composable
fun SpinnerItem(
    modifier: Modifier = Modifier,
    itemHeight: Dp,
    isSelected: Boolean,
    dropdownItem: DropdownItem,
    onClick: () -> Unit,
    contentPadding: PaddingValues,
    cornerRadius: Dp = dimensionResource(id = R.dimen.default_rounded_corner),
    textStyle: TextStyle
) {
    val context = LocalContext.current

    val gray = colorResource(id = R.color.dark_gray)
    // The brand colour is read from the current context each time the item composes and wrapped in
    // a Compose Color.
    val brandColor = Color(context.getBrandColor())
    val white = colorResource(id = R.color.white)
    val black = colorResource(id = R.color.black)
    val trialAccountYellow = colorResource(id = R.color.trial_account_yellow)

    // remember keeps one interaction source across recompositions, so the pressed state keeps
    // tracking the same item instead of resetting.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()

    val overlayHoverColor = colorResource(id = R.color.white_20)

    // Selection wins over pressing: a selected row stays brand-coloured even while pressed. Only
    // an unselected row shows the white_20 overlay while pressed, and otherwise dark gray.
    val backgroundColor = when {
        isSelected -> brandColor
        pressed.value -> overlayHoverColor
        else -> gray
    }

    // The caller's modifier comes first, and clip comes before background, so the background is
    // painted inside the rounded shape.
    DropdownMenuItem(
        text = {
            Text(
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.default_margin_small)),
                text = dropdownItem.text,
                color = when {
                    // The branches are checked in order, so a selected item shows black text even
                    // if it is also unavailable.
                    isSelected -> {
                        black
                    }

                    dropdownItem.isUnavailable -> {
                        trialAccountYellow
                    }

                    else -> {
                        white
                    }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle,
            )
        },
        onClick = onClick,
        modifier = modifier
            .height(itemHeight)
            .clip(RoundedCornerShape(cornerRadius))
            .background(backgroundColor),
        contentPadding = contentPadding,
        interactionSource = interactionSource
    )
}
