/*
 * Draws a centred placeholder: an image above two lines of grey, centre-aligned text, a title and
 * a subtitle, filling whatever space the caller's modifier allows.
 */
package io.norvaza.phonefakescreen.ui.screen

import androidx.compose.foundation.Image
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
import io.norvaza.phonefakescreen.R

/**
 * Shown in place of the channel lists when the playlist holds no categories.
 */
@Composable
fun EmptyFakeScreen(modifier: Modifier = Modifier) {
    // fillMaxSize is appended to the caller's modifier, so the box takes all the space offered and
    // the column below is centred within it.
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painterResource(R.drawable.ic_empty_categories),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.empty_fake_image_size)),
            )
            // Both strings go through one styling loop, so each gets the same small top padding
            // and grey colour. The text size is read as a dp dimension and its number reused as
            // sp, so a 12dp dimension becomes 12sp and follows the user's font scale.
            listOf(R.string.message_empty_livetv_categories_title, R.string.message_empty_livetv_categories_subtitle).forEach {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_small)),
                    style = TextStyle(
                        color = colorResource(R.color.gray_disabled),
                        fontSize = dimensionResource(R.dimen.text_small).value.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
