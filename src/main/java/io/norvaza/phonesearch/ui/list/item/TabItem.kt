/*
 * Draws one search category tab as a text label on a rounded background. The background is the
 * brand color when the tab is selected and dark gray otherwise. The color change animates whenever
 * isSelected changes, and a tap returns the tab to the caller.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonesearch.R
import io.norvaza.phonesearch.model.SearchCategory

/**
 * Length of the background color animation in milliseconds, as used by tween.
 */
private const val COLOR_ANIMATION_DURATION = 100

@Composable
fun TabItem(
    tab: SearchCategory,
    isSelected: Boolean,
    onClick: (SearchCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When isSelected flips, the color moves from its current value to the new target over the set
    // duration instead of jumping. The brand color is read from the current Context on each
    // recomposition.
    val color by animateColorAsState(
        targetValue = if (isSelected) Color(getBrandColor(LocalContext.current)) else colorResource(R.color.dark_gray),
        animationSpec = tween(COLOR_ANIMATION_DURATION),
        label = ""
    )
    val title = stringResource(tab.titleRes)
    val style = TextStyle(
        color = colorResource(R.color.white),
        fontSize = dimensionResource(R.dimen.text_small).value.sp,
        fontWeight = FontWeight.W500
    )
    // Clickable comes first in the chain, so taps register across the whole padded area. The
    // background is drawn behind the padding, so the colored shape surrounds the text with the
    // horizontal and vertical margins.
    Text(
        text = title,
        modifier = modifier
            .clickable(
                onClick = { onClick(tab) }
            )
            .background(
                color = color,
                shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner))
            )
            .padding(
                horizontal = dimensionResource(R.dimen.default_margin_big),
                vertical = dimensionResource(R.dimen.default_margin_small)
            ),
        textAlign = TextAlign.Center,
        style = style
    )
}
