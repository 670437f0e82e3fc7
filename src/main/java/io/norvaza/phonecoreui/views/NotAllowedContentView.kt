/*
 * Shows a full-screen, near-black backdrop with one white uppercase message centred in it, in two
 * variants: one uses the not_allowed_text string and the other uses for_subscribers_only_message.
 * Both share the same column layout and text style. The second variant also fixes the text width
 * and uses a smaller font size. Neither holds state, so callers pick which one to show.
 */
package io.norvaza.phonecoreui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.phonecoreui.R

@Composable
fun NotAllowedContentView(modifier: Modifier = Modifier) {

    // The caller's modifier comes first in the chain, so any padding it carries sits outside the
    // background, and fillMaxSize applies after it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.almost_black_95)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(R.string.not_allowed_text).uppercase(),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                letterSpacing = 0.15.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
fun UnavailableContentView(modifier: Modifier = Modifier) {

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.almost_black_95)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Text(
            text = stringResource(R.string.for_subscribers_only_message).uppercase(),
            modifier = Modifier.width(dimensionResource(R.dimen.note_allowed_text_width)),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                letterSpacing = 0.15.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
