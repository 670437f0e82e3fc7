/*
 * Defines two composable lambdas typed as RowScope content, so they can be passed straight to a
 * parameter that expects row content. Each one shows a string resource in small W500 text; they
 * differ in color and padding. Because they are top-level values, every call site shares the same
 * lambda instance.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.phonedetails.R

/**
 * Row content with the go-home label in black; unlike changeProfileLabel it sets no padding of its own.
 */
val goToHomeLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.go_to_home),
        style = TextStyle(
            color = colorResource(id = R.color.black),
            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
            fontWeight = FontWeight.W500
        )
    )
}

/**
 * This label is white and pads itself vertically and horizontally from the margin resources, so
 * the spacing around the text comes from the label rather than from the row that hosts it.
 */
val changeProfileLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.change_profile),
        style = TextStyle(
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
            fontWeight = FontWeight.W500
        ),
        modifier = Modifier.padding(
            vertical = dimensionResource(id = R.dimen.default_margin_smaller),
            horizontal = dimensionResource(id = R.dimen.default_margin)
        )
    )
}
