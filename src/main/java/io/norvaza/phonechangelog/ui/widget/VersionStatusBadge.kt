/*
 * Composable badge that shows a short text label in small black type on a rounded background whose
 * colour the caller chooses.
 */
package io.norvaza.phonechangelog.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.phonechangelog.R

@Composable
fun VersionStatusBadge(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The dimension resource is read in dp and its raw number is reused as sp, so a 10dp
    // text_smallest yields 10sp text.
    val textStyle = TextStyle(
        color = colorResource(id = R.color.black),
        fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
        letterSpacing = 0.4.sp
    )
    // Modifier order matters: the first padding sits outside the background as a leading gap, and
    // the last padding insets the text inside the coloured shape.
    Text(
        text = text,
        modifier = modifier
            .padding(start = dimensionResource(id = R.dimen.default_margin_ultra_small))
            .background(
                color = color,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner))
            )
            .padding(
                horizontal = 6.dp,
                vertical = dimensionResource(id = R.dimen.default_margin_ultra_small)
            ),
        style = textStyle
    )
}
