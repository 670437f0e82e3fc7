/*
 * Draws a screen's top bar: a full-width row with a title, an optional tappable dropdown label,
 * and a settings icon pushed to the far end. The composable keeps no state of its own. The caller
 * supplies the label text and whether it shows, and taps are only forwarded through the two
 * callbacks.
 */
package io.norvaza.phonefakescreen.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.phonefakescreen.R

@Composable
fun FakeScreenTopBar(
    modifier: Modifier = Modifier,
    isDropDownVisible: Boolean = true,
    dropDownText: String,
    onMenuClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    // The system-bar insets are applied before the extra padding, so the xlarge padding is added
    // inside the area already kept clear of the status and navigation bars.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.padding_xlarge))
            .padding(top = dimensionResource(R.dimen.padding_xlarge)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weight makes this row take only the width left after the settings icon is measured,
        // so a long dropdown label cannot push the icon off the bar.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_xxxxxlarge)),
        ) {
            // The dimen's numeric value is reused as sp, so a 20dp dimen becomes 20.sp and then
            // scales with the user's font-size setting.
            Text(
                text = stringResource(R.string.fake_live_tv),
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    fontWeight = FontWeight(500)
                )
            )
            // When this is false, the title stands alone and onMenuClick has no control that can
            // fire it.
            if (isDropDownVisible) {
                // The whole row is clickable, so tapping either the label or the arrow calls
                // onMenuClick.
                Row(
                    modifier = Modifier.clickable { onMenuClick() },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_smallest)),
                ) {
                    Text(
                        text = dropDownText,
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.text_small).value.sp,
                            fontWeight = FontWeight(400)
                        )
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_drop_down),
                        contentDescription = null,
                        tint = colorResource(R.color.white)
                    )
                }
            }
        }
        // The clickable is applied after size, so the tap area matches the icon's size. Its
        // description is a literal string, not a string resource.
        Icon(
            painterResource(R.drawable.ic_settings),
            "Settings",
            modifier = Modifier
                .size(dimensionResource(R.dimen.default_margin_big))
                .clickable(onClick = onSettingsClick),
            tint = colorResource(R.color.white)
        )
    }
}
