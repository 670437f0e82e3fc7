/*
 * Shows live TV categories as a vertical list, each with a white title and a horizontal row of
 * cards. The caller supplies the categories and handles both callbacks. A card tap passes the
 * category's whole list with the tapped position, so the receiver knows both the row's contents
 * and where to start. A download tap passes only that one item.
 */
package io.norvaza.phonefakescreen.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import io.norvaza.phonefakescreen.R
import io.norvaza.phonefakescreen.ui.components.LinkLiveTvCard

@Composable
fun LinkLiveTvScreen(
    modifier: Modifier = Modifier,
    categories: List<LiveTvCategoryAndLiveTvs>,
    onCardClick: (Pair<List<LiveTv>, Int>) -> Unit,
    onDownloadClick: (LiveTv) -> Unit,
) {
    // One padding value sets the column's start and top inset, the end padding after the last card
    // in each row, and the gap between cards.
    val padding = dimensionResource(id = R.dimen.padding_xlarge)
    LazyColumn(
        modifier = modifier.padding(
            start = padding,
            top = padding
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.fake_link_screen_row_margin))
    ) {
        // Keying by category id keeps item state across list changes; lazy lists reject duplicate
        // keys, so ids must be unique here.
        items(items = categories, key = { it.id }) { tvWithCategory ->
            val tvs = tvWithCategory.items
            Text(
                text = tvWithCategory.category.category.title,
                style = TextStyle(
                    colorResource(R.color.white), fontSize = dimensionResource(
                        id = R.dimen.text_normal
                    ).value.sp, fontWeight = FontWeight.W500
                )
            )
            // Every row gets the same fixed height from the card-height resource, whatever its
            // cards contain.
            LazyRow(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.fake_link_screen_row_top_padding))
                    .height(dimensionResource(R.dimen.fake_card_height)),
                contentPadding = PaddingValues(end = padding),
                horizontalArrangement = Arrangement.spacedBy(padding)
            ) {
                // Card keys must be unique within one row. The index is the card's position in
                // that row's list, so tapping the third card sends (items, 2).
                itemsIndexed(
                    items = tvs,
                    key = { _, item -> item.id }
                ) { index, tv ->
                    LinkLiveTvCard(
                        onClick = { onCardClick.invoke(tvWithCategory.items to index) },
                        onDownloadClick = { onDownloadClick.invoke(tv) },
                        imageUrl = tv.imageUrl,
                        title = tv.title
                    )
                }
            }
        }
    }
}
