/*
 * Draws one row of the search history: a clock icon, the saved keyword and a close icon. Tapping
 * the row passes only the keyword string to onClick, so the caller can run that search again. The
 * close icon passes the whole SearchRequest to deleteItemCallback, so the caller decides how to
 * remove it. The composable holds no state apart from the remembered interaction source for the
 * row's ripple.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.norvaza.data.entity.SearchRequest
import io.norvaza.phonesearch.R

@Composable
fun SearchHistoryItem(
    item: SearchRequest,
    onClick: (String) -> Unit,
    deleteItemCallback: (SearchRequest) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source, and with it any running ripple, survives
    // recomposition instead of being rebuilt on each pass.
    val source = remember { MutableInteractionSource() }
    // Padding comes after clickable in the chain, so the tappable area and the ripple also cover
    // the vertical padding.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = source,
                indication = ripple(
                    color = colorResource(R.color.white_10)
                ),
                onClick = { onClick(item.searchKeyword) }
            )
            .padding(
                vertical = dimensionResource(R.dimen.default_margin)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because it only decorates the row.
        Icon(
            painter = painterResource(R.drawable.ic_schedule),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.default_margin_more_than_normal)),
            tint = colorResource(R.color.white)
        )
        // The weight of 1f lets the keyword take all width the icons leave, which keeps the close
        // icon at the row's end. maxLines of 1 keeps a long keyword on a single line. The text
        // size reads a dimension's raw number as sp, so a 14dp dimension gives 14sp text.
        Text(
            text = item.searchKeyword,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_margin_small),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.default_margin_small),
                    bottom = dimensionResource(R.dimen.default_margin_ultra_small)
                )
                .weight(1f),
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp
            )
        )
        // This icon has its own clickable inside the row's clickable, so a tap on it is handled
        // here and deletes the entry instead of searching.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.default_margin_more_than_normal))
                .clickable(
                    onClick = { deleteItemCallback(item) }
                ),
            tint = colorResource(R.color.grey4)
        )
    }
}
