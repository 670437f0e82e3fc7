/*
 * Shows small gray secondary text; the String overload is for plain text and the AnnotatedString
 * overload is for styled spans, with the same color, size and 0.25 sp letter spacing.
 */
package io.norvaza.phonedetails.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.sp
import io.norvaza.phonedetails.R

/**
 * The dimension resource is a Dp, and its raw number is reused as sp, so a resource of 12dp would
 * give a 12sp font.
 */
@Composable
fun AdditionalDetailsText(
    text: String
) = Text(
    text = text,
    color = colorResource(id = R.color.gray),
    fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
    letterSpacing = 0.25.sp
)

@Composable
fun AdditionalDetailsText(
    annotatedString: AnnotatedString
) = Text(
    text = annotatedString,
    color = colorResource(id = R.color.gray),
    fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
    letterSpacing = 0.25.sp
)
