/*
 * Draws a small filled heart in magenta on a half-dim rounded square, sized by the default icon
 * dimension. It has no content description, so accessibility treats it as decorative.
 */
package io.norvaza.phonecoreui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import io.norvaza.phonecoreui.R

/**
 * The favourite badge of a card, as TvShowItem draws it.
 */
@Composable
fun FavoriteIcon(modifier: Modifier = Modifier) {
    // Order matters: clip comes before background, so the dim fill takes the rounded corners. The
    // caller's modifier comes first, ahead of the fixed size.
    Icon(
        modifier = modifier
            .wrapContentSize()
            .size(dimensionResource(id = R.dimen.default_icon_size))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_margin_ultra_small)))
            .background(colorResource(id = R.color.dim_half)),
        imageVector = Icons.Filled.Favorite,
        tint = colorResource(id = R.color.magenta),
        contentDescription = null
    )
}
