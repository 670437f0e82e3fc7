/*
 * Holds three reusable composable lambdas for row-content slots: a delete action that pairs a red
 * icon with a red label, a white cancel label and a dark gray save label. Each ignores its
 * RowScope and resolves strings, colors, dimensions and fonts from resources whenever it composes,
 * so each follows the current configuration.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.norvaza.phoneprofiles.R

internal object `ComposableSingletons$ProfileDetailsScreenKt` {
    /**
     * The key and the false flag identify this lambda to the Compose runtime as untracked. The
     * Function3 cast adds the Composer and change-flag Int parameters; because the cast is
     * unchecked, the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-1` = composableLambdaInstance(-952224372, false, @Composable {
            // Emits the icon and then the label, so the row places them side by side. The icon is
            // padded only on its end edge, which leaves a small-margin gap before the text. Its
            // null content description lets the label alone name the action.
            _: RowScope ->
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_recent),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = dimensionResource(id = R.dimen.default_margin_small),
                bottom = 0.dp
            ),
            tint = colorResource(id = R.color.light_red)
        )
        // Unlike the other labels, this one uses text_small with the default weight. It shares the
        // light red of the icon tint.
        Text(
            text = stringResource(id = R.string.delete_profile),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.light_red),
                fontSize = dimensionResource(
                    id = R.dimen.text_small
                ).value.sp,
                fontFamily = FontFamily(Font(R.font.product_sans_regular))
            )
        )
    }) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Cancel label in white, styled like the save label apart from its color.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-2` = composableLambdaInstance(-1386929680, false, @Composable {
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
     * Save label in dark gray; the dimension's number is reused as sp, so a 12dp text_smaller
     * yields 12.sp.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda-3` = composableLambdaInstance(1423571801, false, @Composable {
            _: RowScope ->
        Text(
            text = stringResource(id = R.string.save_profile),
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
