/*
 * Draws the confirm button's label in the smaller text size, in medium weight and in the brand
 * color read from the given context. The text is shown as passed, and ComposeNewsDialog has
 * already upper-cased it. The RowScope receiver limits calls to Row content, such as a
 * TextButton's slot.
 */
package io.norvaza.playberry.ui.dialog

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.playberry.R

@Composable
internal fun RowScope.ConfirmButtonText(
    context: Context,
    okButtonText: String,
) {
    Text(
        text = okButtonText,
        modifier = Modifier,
        style =
        TextStyle(
            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
            fontWeight = FontWeight.W500,
            color = Color(context.getBrandColor()),
        ),
    )
}
