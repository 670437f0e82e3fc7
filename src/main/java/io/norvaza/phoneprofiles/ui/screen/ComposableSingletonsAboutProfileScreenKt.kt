/*
 * Keeps one composable lambda that shows the continue label in dark gray, medium weight, at the
 * smaller text size. Because it is held in an object, the same instance is reused on every
 * composition rather than rebuilt.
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
import androidx.compose.ui.unit.sp
import io.norvaza.phoneprofiles.R

internal object `ComposableSingletons$AboutProfileScreenKt` {
    /**
     * composableLambdaInstance takes a runtime key and false, which marks the lambda as untracked.
     * The cast exposes it as a Function3 of RowScope, Composer and an Int of change flags; that
     * generic cast is unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1` = composableLambdaInstance(2139918059, false, @Composable {
            _: RowScope ->
        Text(
            text = stringResource(id = R.string.continue_button),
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
