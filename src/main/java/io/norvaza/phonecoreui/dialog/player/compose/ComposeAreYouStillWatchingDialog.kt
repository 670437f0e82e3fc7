/*
 * Shows an "are you still watching" confirmation for a given show title by filling in the shared
 * BaseDialog with a title, continue and back buttons, and a checkbox row. The caller controls
 * visibility through isVisible and handles both button presses through the two callbacks, which
 * are passed straight through. The checkbox state is held here. Each click on its row flips that
 * state and then reports the new value through onCheckBoxToggleCallback, so the caller learns the
 * current choice on every toggle.
 */
package io.norvaza.phonecoreui.dialog.player.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseDialog

@Composable
fun ComposeAreYouStillWatchingDialog(
    modifier: Modifier = Modifier,
    tvShowTitle: String,
    onCheckBoxToggleCallback: (Boolean) -> Unit,
    positiveCallback: () -> Unit,
    negativeCallback: () -> Unit,
    isVisible: Boolean
) {
    val context = LocalContext.current
    // The show title is substituted into the format argument of the continue_question string,
    // which becomes the dialog title.
    val questionTitle =
        context.getString(R.string.continue_question, tvShowTitle)
    val positiveButtonText = stringResource(R.string.continue_watching)
    val negativeButtonText = stringResource(R.string.back)
    // The state starts unchecked and is not seeded from any parameter. rememberSaveable keeps it
    // across configuration changes, so a rotation does not reset what the callback was last told.
    var checkBoxState by rememberSaveable { mutableStateOf(false) }
    BaseDialog(
        modifier = modifier,
        isVisible = isVisible,
        titleText = questionTitle,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        content = {
            val checkBoxToggleLabel = stringResource(R.string.not_ask_again)
            // The whole row toggles the checkbox, without a ripple
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Start)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            checkBoxState = !checkBoxState
                            onCheckBoxToggleCallback(checkBoxState)
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(R.dimen.default_margin)
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onCheckedChange = null leaves the box with no click handling of its own. The
                // row's clickable is then the only path that flips checkBoxState and fires the
                // callback, so the displayed state and the reported state cannot drift apart.
                Checkbox(
                    checked = checkBoxState,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(getBrandColor(context)),
                        uncheckedColor = Color(context.getColorFromAttr(R.attr.colorSecondary)),
                        checkmarkColor = colorResource(R.color.black)
                    )
                )
                // The font size reads the text_small dimension's dp number and reuses it as sp.
                // For example, a value of 14 becomes 14.sp, which then follows the user's font
                // scale.
                Text(
                    text = checkBoxToggleLabel,
                    modifier = Modifier,
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.text_small).value.sp,
                        fontWeight = FontWeight.W400
                    )
                )
            }
        },
        positiveCallback = positiveCallback,
        negativeCallback = negativeCallback
    )
}
