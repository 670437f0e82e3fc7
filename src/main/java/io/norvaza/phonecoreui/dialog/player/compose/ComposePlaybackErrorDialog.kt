/*
 * Shows a playback error dialog whose positive button offers to switch to the other player engine,
 * with a "remember my choice" checkbox beneath the title. The checkbox state lives here and is
 * read only when the positive button is pressed, so the caller receives the user's choice together
 * with the switch request. Whether the dialog shows, and what happens after a button press, is
 * left to the caller through isVisible and the two callbacks.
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
import io.norvaza.data.enumes.PlayerType
import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.dialog.base.BaseDialog

/**
 * The negative callback gets no checkbox value, so the remembered choice is reported only when the
 * user accepts the switch.
 */
@Composable
fun ComposePlaybackErrorDialog(
    modifier: Modifier = Modifier,
    playerType: PlayerType, positiveCallback: (Boolean) -> Unit,
    negativeCallback: () -> Unit,
    isVisible: Boolean
) {
    val context = LocalContext.current
    // Saved state keeps the tick across configuration changes; it starts false and is not reset
    // when isVisible turns false while this composable stays in composition.
    var checked by rememberSaveable { mutableStateOf(false) }

    // The positive label depends on playerType: EXO shows switch_to_vlc, and every other type
    // shows switch_to_exo.
    BaseDialog(
        isVisible = isVisible, modifier = modifier,
        titleText = stringResource(R.string.playback_error_title),
        content = {
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Start)
                    .clickable(
                        interactionSource = interactionSource, indication = null
                    ) { checked = !checked },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin))
            ) {
                // With onCheckedChange null the box itself takes no clicks, so a tap anywhere on
                // the Row toggles the state exactly once; indication null suppresses the ripple.
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(context.getBrandColor()),
                        uncheckedColor = Color(context.getColorFromAttr(R.attr.colorSecondary)),
                        checkmarkColor = colorResource(R.color.black)
                    )
                )
                // The dimension's raw number is reused as sp, so a 12dp text_small becomes 12sp
                // and scales with the user's font setting.
                Text(
                    text = stringResource(R.string.remember_my_choice),
                    modifier = Modifier,
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.text_small).value.sp,
                        fontWeight = FontWeight.W400
                    )
                )
            }
        },
        positiveButtonText = stringResource(
            if (playerType == PlayerType.EXO) R.string.switch_to_vlc else R.string.switch_to_exo
        ),
        negativeButtonText = stringResource(R.string.close),
        positiveCallback = { positiveCallback(checked) },
        negativeCallback = negativeCallback
    )
}
