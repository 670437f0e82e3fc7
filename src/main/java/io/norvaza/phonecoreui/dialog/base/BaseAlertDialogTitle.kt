/*
 * Shows a dialog title as one white Text with fixed weight; text size and line height come from
 * dimension resources. Calling the instance like a function emits it.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.phonecoreui.R

internal class BaseAlertDialogTitle(private val title: String) {
    @Composable
    operator fun invoke() {
        Text(
            title,
            fontSize = dimensionResource(R.dimen.text_big).value.sp,
            color = colorResource(R.color.white),
            fontWeight = FontWeight.W400,
            lineHeight = dimensionResource(R.dimen.text_xxlarge).value.sp
        )
    }
}
