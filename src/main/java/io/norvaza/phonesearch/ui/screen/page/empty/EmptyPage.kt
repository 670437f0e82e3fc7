/*
 * Shows a centered "nothing found" placeholder: a decorative image, then a title and a subtitle,
 * both gray and center-aligned. It holds no state and takes no callbacks. All its sizes, strings
 * and colors come from Android resources. The caller controls only the outer modifier.
 */
package io.norvaza.phonesearch.ui.screen.page.empty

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
fun EmptyPage(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and fillMaxSize after it, so the Box takes all the
    // space its parent allows. The Column is then centered in that whole area, not pinned to the
    // top.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(alignment = Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(R.drawable.ic_nothing_found),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.empty_fake_image_size)),
            )
            // The font size takes a dp dimension's number and reads it as sp. For example, a 14dp
            // resource gives 14f and then 14.sp, so the text follows the user's font-scale
            // setting.
            Text(
                text = stringResource(R.string.nothing_found_title_text),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_ultra_big),
                        top = dimensionResource(R.dimen.default_margin_big),
                        end = dimensionResource(R.dimen.default_margin_ultra_big)
                    ),
                style = TextStyle(
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    textAlign = TextAlign.Center
                )
            )

            // The subtitle has no top padding, so it sits right under the title. It shares the
            // title's side insets and style, which keeps both lines aligned.
            Text(
                text = stringResource(R.string.nothing_found_subtitle_text),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_ultra_big),
                        end = dimensionResource(R.dimen.default_margin_ultra_big)
                    ),
                style = TextStyle(
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
