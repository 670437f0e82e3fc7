/*
 * Shows paged avatar categories in a vertically scrolling lazy list, one block per loaded
 * category, with uniform spacing. The bottom padding equals the bottom bar height, so the last
 * block can scroll clear of the bar.
 */
package io.norvaza.phoneprofiles.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.list.item.AvatarCategoryItem

@Composable
fun ProfileAvatarList(
    avatarCategories: LazyPagingItems<AvatarCategory>,
    onAvatarClick: (AvatarCategory.Avatar) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, dimensionResource(R.dimen.bottom_bar_height)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.default_margin_big))
    ) {
        items(avatarCategories.itemCount) { index ->
            avatarCategories[index]?.let {
                AvatarCategoryItem(it, onAvatarClick)
            }
        }
    }
}
