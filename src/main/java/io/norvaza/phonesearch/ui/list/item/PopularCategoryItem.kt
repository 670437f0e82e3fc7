/*
 * Draws a fixed-size, rounded, clickable tile for a Category. The banner image and a dark overlay
 * appear only when a banner URL exists, and the uppercased title is drawn over them. Box stacks
 * its children in code order, so image, overlay and text paint from bottom to top. A click passes
 * the same item back to onClick.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.phonesearch.R

@Composable
fun PopularCategoryItem(
    item: Category,
    onClick: (Category) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(
                width = dimensionResource(R.dimen.category_item_width),
                height = dimensionResource(R.dimen.category_item_height)
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)))
            .clickable { onClick.invoke(item) }
    ) {
        val url = item.bannerUrl
        // A null, empty or whitespace-only URL skips both the image and the overlay, so only the
        // title shows over whatever is behind the tile.
        if (!url.isNullOrBlank()) {
            // The width is the dimen's dp number cut to an Int, not a pixel count: a width of
            // 120.dp passes 120.
            val cover = ImageUrlUtils.transformLink(
                url = url,
                defaultWidth = dimensionResource(R.dimen.category_item_width).value.toInt(),
            )
            // FillBounds stretches the image to the tile, ignoring its aspect ratio.
            AsyncImage(
                model = cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Painted after the image, this fills the tile with the black_70 color so the white
            // title stays readable on any banner.
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.black_70))
            )
        }
        // Painted last, so it sits on top. Kotlin's uppercase() is locale-invariant. The font size
        // reuses the dimen's dp number as sp.
        Text(
            text = item.title.uppercase(),
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(horizontal = dimensionResource(R.dimen.default_margin_small)),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_smaller).value.sp
            )
        )
    }
}
