/*
 * Holds one reusable composable lambda that runs inside a RowScope, such as a button's content
 * slot, and draws a single centered label styled from app resources.
 */
package io.norvaza.phonelogin.ui.screen

import androidx.compose.foundation.layout.RowScope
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
import io.norvaza.phonelogin.R

object `ComposableSingletons$AuthOnTvScreenKt`
{
    internal val scanQrCodeButtonText: @Composable RowScope.() -> Unit = {
        Text(
                text = stringResource(R.string.scan_qr_code_button_text),
                textAlign = TextAlign.Center,
                style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular))
                )
        )
    }

}
