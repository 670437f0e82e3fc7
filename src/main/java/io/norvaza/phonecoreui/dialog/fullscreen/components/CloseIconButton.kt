/*
 * Draws a white cancel icon inside a fixed-size IconButton that passes each tap straight to
 * onClick. Bottom padding keeps other content below it at a distance.
 */
package io.norvaza.phonecoreui.dialog.fullscreen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import io.norvaza.phonecoreui.R

@Composable
fun CloseIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Padding comes before size, so the bottom gap lies outside the clickable_area_size box and
    // does not enlarge the tap target.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(bottom = dimensionResource(R.dimen.default_margin_infinity_big))
            .size(dimensionResource(R.dimen.clickable_area_size)),
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_cancel),
                contentDescription = "Close",
                modifier = Modifier.size(dimensionResource(R.dimen.big_icon_size)),
                tint = colorResource(R.color.white)
            )
        })
}
