/*
 * Renders the empty state of the downloads screen: a full-width title, then an illustration and a
 * message centered below it, all on the primary background color. Sizes, colors and strings come
 * from resources, except the fixed 148 dp top offset of the illustration block, the title's letter
 * spacing and its font weight. The caller's modifier is applied only to the outer column, so
 * sizing passed in from outside affects the whole screen, not the inner block.
 */
package io.norvaza.downloads.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.downloads.R

/**
 * shows the main download empty screen
 */
@Composable
fun EmptyDownloadScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(colorResource(id = R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Text size is read from a dimension resource and its numeric value reused as sp, so a
        // dimen of 20dp becomes 20sp rather than being converted between units.
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.default_margin),
                    top = dimensionResource(id = R.dimen.default_margin),
                    bottom = dimensionResource(id = R.dimen.default_margin_big)
                )
                .fillMaxWidth(),
            text = stringResource(id = R.string.downloads),
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(id = R.dimen.text_big).value.sp,
                fontWeight = FontWeight(500),
                letterSpacing = 0.15.sp
            )
        )

        // weight(1f) gives this column the vertical space left in the outer column after the
        // title, so the illustration and message fill the rest of the screen.
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.default_margin_ultra_big),
                    top = 148.dp,
                    end = dimensionResource(id = R.dimen.default_margin_ultra_big)
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is decorative, so contentDescription is null and accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_downloads),
                contentDescription = null
            )

            // textAlign centers each wrapped line of the message between the inner column's side
            // margins.
            Text(
                modifier = Modifier.padding(
                    top = dimensionResource(id = R.dimen.default_margin_big)
                ),
                text = stringResource(id = R.string.empty_downloads),
                style = TextStyle(
                    color = colorResource(id = R.color.gray_disabled),
                    fontSize = dimensionResource(id = R.dimen.text_small).value.sp
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
