/*
 * Defines a reusable composable label that shows the changelog close text, right-aligned in white
 * medium Roboto at weight 500, with font size and letter spacing read from dimension resources.
 */
package norvaza.io.speedtestphone.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import norvaza.io.speedtestphone.R

/**
 * The dimension values are reused as raw numbers in sp, so a resource of 14 gives 14.sp whatever
 * unit the resource declares.
 */
internal val closeLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.changelog_close), style = TextStyle(color = colorResource(R.color.white), letterSpacing = dimensionResource(R.dimen.letter_spacing_small).value.sp, fontSize = dimensionResource(R.dimen.font_size_smaller).value.sp, fontFamily = FontFamily(Font(R.font.roboto_medium)), fontWeight = FontWeight(500), textAlign = TextAlign.Right))
}
