/*
 * Renders a download-list section header as a single white Text showing the item's title, with
 * size taken from a dimension resource.
 */
package io.norvaza.downloads.ui.list.item

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.DownloadHeaderListItem

@Composable
fun DownloadHeaderItem(
    item: DownloadHeaderListItem,
    modifier: Modifier = Modifier,
) {
    val title = item.title

    // The font size reuses the dimension's numeric value as sp, so a dimension of 14dp becomes
    // 14sp; it therefore does not follow the user's font scale the way a dp-to-sp conversion
    // would.
    Text(
        text = title,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
            fontWeight = FontWeight(500),
            letterSpacing = 0.15.sp,
        ),
    )
}
