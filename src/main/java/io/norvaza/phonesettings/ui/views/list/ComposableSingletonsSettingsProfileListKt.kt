/*
 * Defines a plus icon composable whose tint depends on the current Context: when isTrialAccount()
 * is true it uses a gray disabled color, otherwise white.
 */
package io.norvaza.phonesettings.ui.views.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import io.norvaza.phonecoreui.extension.isTrialAccount
import io.norvaza.phonesettings.R

/**
 * The trial check is a plain call made during composition, so its result is read again only when
 * this lambda recomposes; the default margin pads all four sides of the image.
 */
internal val `lambda-1`: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_plus),
        contentDescription = null,
        modifier = Modifier
            .padding(
                dimensionResource(id = R.dimen.default_margin)
            ),
        colorFilter = ColorFilter.tint(
            color =
            colorResource(
                id = if (LocalContext.current.isTrialAccount()) {
                    R.color.gray_disabled
                } else {
                    R.color.white
                }
            )
        )
    )
}
