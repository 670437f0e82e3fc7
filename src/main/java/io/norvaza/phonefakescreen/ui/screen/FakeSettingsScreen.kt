/*
 * Draws a settings page as a vertical column: a top bar with a back arrow and a centred title,
 * then a button for entering TV and a logout button. Every action is handed back to the caller
 * through the three callbacks, so the screen keeps no state of its own. Only the TV button is
 * wrapped in a network check run through the hosting activity. The logout button calls its
 * callback directly.
 */
package io.norvaza.phonefakescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.views.LogoutButton
import io.norvaza.phonecoreui.views.MainSettingsButton
import io.norvaza.phonefakescreen.R

@Composable
fun FakeSettingsScreen(
    onBackClick: () -> Unit,
    enterToTvClick: () -> Unit,
    onLeaveClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read here in the composable body because a composition local cannot be read
    // inside the non-composable onClick lambda further down.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.top_bar_height)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrow is clickable with no indication, so a tap shows no ripple. The remembered
            // interaction source stays the same object across recompositions.
            Image(
                painter = painterResource(R.drawable.ic_new_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBackClick
                    )
                    .padding(start = dimensionResource(R.dimen.default_margin))
            )
            // The weight of 1f gives the title all row width left after the arrow, and centre
            // alignment places the text within that span minus the end padding. Its font size
            // reuses the dimension's numeric value as sp, so a 20dp dimension becomes 20.sp.
            Text(
                text = stringResource(R.string.settings),
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.default_margin_ultra_big))
                    .weight(1f),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    fontWeight = FontWeight.W500
                ),
                textAlign = TextAlign.Center
            )
        }
        MainSettingsButton(
            icon = R.drawable.ic_enter_to_tv_fake,
            text = R.string.enter_to_tv_title,
            onClick = {
                (context as? AbsActivity)?.ifNetworkConnected {
                    // This runs only inside the block given to ifNetworkConnected. If the context
                    // is not an AbsActivity, the safe cast yields null and the tap does nothing.
                    enterToTvClick()
                }
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = dimensionResource(R.dimen.default_margin),
                    end = dimensionResource(R.dimen.default_margin)
                )
                .height(dimensionResource(R.dimen.setting_element_height))
        )
        // Unlike the TV button, logout has no network gate. Its top padding uses the small margin,
        // so it sits closer to the button above.
        LogoutButton(
            colorRes = R.color.log_out_red,
            onClick = onLeaveClick,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = dimensionResource(R.dimen.default_margin_small),
                    end = dimensionResource(R.dimen.default_margin)
                )
                .height(dimensionResource(R.dimen.setting_element_height))
        )
    }
}
