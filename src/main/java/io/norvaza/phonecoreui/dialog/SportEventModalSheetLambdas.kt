/*
 * Defines the drag handle composable for SportEventModalSheet: a Spacer drawn as a small gray
 * rounded bar.
 */
package io.norvaza.phonecoreui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import io.norvaza.phonecoreui.R

/**
 * Composable-лямбды для [SportEventModalSheet]
 */

internal val sportEventModalSheetDragHandle = @Composable {
    // The modifier order matters. Padding comes before size and background, so the top margin
    // stays transparent above the bar and the gray fill covers only the sized area. The corner
    // radius equals stroke_width.
    Spacer(
        Modifier
            .padding(top = dimensionResource(R.dimen.default_margin_normal))
            .size(
                width = dimensionResource(R.dimen.default_margin_omega_big),
                height = dimensionResource(R.dimen.default_margin_ultra_small)
            )
            .background(
                color = colorResource(R.color.gray_disabled),
                shape = RoundedCornerShape(dimensionResource(R.dimen.stroke_width))
            )
    )
}
