/*
 * Draws the Open button's label, upper-cased in the current locale, with the same size, weight and
 * brand color as ConfirmButtonText so that both buttons match. Unlike ConfirmButtonText, which
 * receives its text, it reads its string resource itself.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.playberry.R

@Composable
internal fun RowScope.OpenButtonText(context: Context) {
    Text(
        text = stringResource(R.string.open).toUpperCase(Locale.current),
        style = TextStyle(
            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
            fontWeight = FontWeight.W500,
            color = Color(context.getBrandColor()),
        ),
    )
}
