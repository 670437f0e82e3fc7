/*
 * Draws the inner row of the date-of-birth field: a label that fills the free width, followed by a
 * calendar icon. The label shows the state's birth date formatted by TimeUtils, or a hint string
 * when no date is set. Its color is chosen from the same dateOfBirth value, so the text and the
 * color switch together when the state changes.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.norvaza.core.stateflow.CreateProfileScreenUiState
import io.norvaza.core.utils.TimeUtils
import io.norvaza.phoneprofiles.R

@Composable
fun RowScope.DateOfBirthButtonContent(screenState: State<CreateProfileScreenUiState>) {
    //Date Of Birth
    val birthDate = screenState.value.dateOfBirth

    // Get date
    val birthDateString: String? = birthDate?.let {
        TimeUtils.getMonthFirstDateString(birthDate).toString()
    }

    // When dateOfBirth is null the let block is skipped, so the hint resource is shown instead of
    // a date.
    val text =
        birthDateString ?: stringResource(id = R.string.kids_date_picker_hint)

    // The dimension is turned into sp by its raw number, so a resource value of 12 becomes 12.sp.
    val txtSize = dimensionResource(R.dimen.text_small).value.sp

    val txtColor = colorResource(
        id = if (screenState.value.dateOfBirth != null) R.color.white
        else R.color.gray_disabled
    )

    val style = TextStyle(
        color = txtColor,
        fontSize = txtSize,
        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
    )


    // Every explicit styling argument is unspecified or null, so color, size and font all come
    // from style; weight(1f) gives the text whatever width the icon leaves.
    Text(
        text = text,
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.default_margin_small),
                bottom = dimensionResource(R.dimen.default_margin_small),
                start = dimensionResource(R.dimen.default_margin_normal)
            )
            .weight(1f),
        color = Color.Unspecified,
        fontSize = TextUnit.Unspecified,
        fontStyle = null,
        fontWeight = null,
        fontFamily = null,
        letterSpacing = TextUnit.Unspecified,
        textDecoration = null,
        textAlign = null,
        lineHeight = TextUnit.Unspecified,
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        minLines = 1,
        style = style
    )

    Icon(
        painter = painterResource(id = R.drawable.ic_calendar),
        contentDescription = null,
        tint = colorResource(id = R.color.gray_disabled)
    )
}
