/*
 * Holds one reusable composable lambda that runs in a RowScope slot and renders the login button
 * label, with colour, size and font taken from resources and device fonts.
 */
package io.norvaza.phonelogin.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import io.norvaza.phonelogin.R

object `ComposableSingletons$LoginLinkScreenKt`
{
    internal val loginLinkButtonText: @Composable RowScope.() -> Unit = {
        val buttonText = stringResource(
                if ("playberry".equals("m3uspace", ignoreCase = true)) R.string.continue_button
                else R.string.button_login
        )
        Text(
                text = buttonText,
                style = TextStyle(
                        color = colorResource(R.color.login_button_text_color),
                        fontSize = dimensionResource(R.dimen.login_text_size).value.sp,
                        fontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"))),
                        letterSpacing = 0.01f.sp
                )
        )
    }
}
