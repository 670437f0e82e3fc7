/*
 * Draws one language row made of a checkbox and the language's capitalized name. Both ask
 * onItemClick before toggling a check state that the row keeps and saves itself. The callback's
 * Boolean result decides whether the visual toggle happens, so the caller can refuse a change.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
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
import io.norvaza.data.entity.Language
import io.norvaza.phonecoreui.R

@Composable
fun LanguageItem(
    modifier: Modifier = Modifier,
    item: Language,
    onItemClick: (Language) -> Boolean
) {
    // The context is needed to read the brand color and the theme-attribute color used by the
    // checkbox.
    val context = LocalContext.current
    // Seeded from item.isEnabled only on the first composition and kept across configuration
    // changes by rememberSaveable. Later changes to item.isEnabled do not reset it, so this state
    // is what the checkbox shows.
    val checked: MutableState<Boolean> = rememberSaveable { mutableStateOf(value = item.isEnabled) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = dimensionResource(id = R.dimen.padding_bigger)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Checkbox(
            checked = checked.value,
            onCheckedChange = { isChecked: Boolean ->
                if (onItemClick(item)) {
                    // The checkbox takes its new value only when onItemClick returns true. The
                    // callback runs for both checking and unchecking, and a false result leaves
                    // the box unchanged.
                    checked.value = isChecked
                }
            },
            modifier = Modifier.size(
                size = dimensionResource(id = R.dimen.select_category_checkbox_size)
            ),
            colors = CheckboxDefaults.colors(
                checkedColor = Color(
                    color = context.getBrandColor()
                ),
                uncheckedColor = Color(
                    color = context.getColorFromAttr(
                        attrColor = R.attr.colorSecondary
                    )
                ),
                checkmarkColor = colorResource(id = R.color.black)
            )
        )

        // Lowercases the name, then uppercases its first character, so "ENGLISH" becomes
        // "English", and an empty name stays empty. The dp number of text_large is reused as sp,
        // so 18dp gives 18.sp. The text is a second tap target with no ripple.
        Text(
            text = item.name.lowercase()
                .replaceFirstChar { char -> char.uppercaseChar() },
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if (onItemClick(item)) {
                        // Flips rather than sets the value, because a text tap carries no target
                        // value. It goes through the same onItemClick gate as the checkbox.
                        checked.value = !checked.value
                    }
                }
            ),
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.text_large).value.sp,
            fontWeight = FontWeight.W400
        )
    }
}
