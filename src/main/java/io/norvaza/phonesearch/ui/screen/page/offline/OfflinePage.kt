/*
 * Draws a full-size offline placeholder: an icon above a centred grey message, stacked in a column
 * in the middle of a box that fills the caller's space. The icon, text, colour and sizes all come
 * from Android resources, so the look is changed in resource files.
 */
package io.norvaza.phonesearch.ui.screen.page.offline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.phonesearch.R

@Composable
fun OfflinePage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the box's TopStart alignment and centres the column both ways,
        // while Arrangement.Top keeps the icon and text packed together.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_offline),
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.empty_fake_image_size)
                )
            )
            // The dimension's raw number is reused as sp, so a 14dp resource would become 14sp and
            // follow the user's font scale; padding is only horizontal, so long messages wrap
            // inside wide side margins.
            Text(
                text = stringResource(R.string.offline_message),
                style = TextStyle(
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.default_margin_ultra_big),
                    end = dimensionResource(R.dimen.default_margin_ultra_big)
                )
            )
        }
    }
}
