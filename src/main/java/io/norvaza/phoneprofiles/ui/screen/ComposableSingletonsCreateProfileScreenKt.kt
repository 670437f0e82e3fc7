/*
 * Holds two reusable composable lambdas for a pair of row-content labels: a white, centered cancel
 * label and a dark gray, centered create label. Both ignore their RowScope and read every string,
 * color, size and font from resources during composition. They differ only in text and color.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.phoneprofiles.R

internal object `ComposableSingletons$CreateProfileScreenKt` {
    /**
     * The font size reads a dimension resource as Dp and reuses its bare number as sp, so a 12dp
     * text_smaller becomes 12.sp and then scales with the user's font setting. A weight of 500 is
     * the medium step.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1` = composableLambdaInstance(-1502314616, false, @Composable {
            _: RowScope ->
        Text(
            text = stringResource(id = R.string.cancel),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(
                    id = R.dimen.text_smaller
                ).value.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.product_sans_regular))
            )
        )
    }) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Has the same shape as lambda-1 with its own runtime key; only the string and the dark gray
     * color differ.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-2` = composableLambdaInstance(-1191010511, false, @Composable {
            _: RowScope ->
        Text(
            text = stringResource(id = R.string.create),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.dark_gray),
                fontSize = dimensionResource(
                    id = R.dimen.text_smaller
                ).value.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.product_sans_regular))
            )
        )
    }) as Function3<RowScope, Composer, Int, Unit>
}
