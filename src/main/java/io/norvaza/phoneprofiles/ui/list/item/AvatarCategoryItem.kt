/*
 * Draws one avatar category as its name above a horizontally scrolling row of avatar images.
 * Tapping an image passes that avatar to onClick. The caller's modifier is applied only to the
 * outer column.
 */
package io.norvaza.phoneprofiles.ui.list.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import io.norvaza.data.entity.profile.AvatarCategory
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.views.GeneralAvatarImage

@Composable
fun AvatarCategoryItem(
    item: AvatarCategory,
    onClick: (AvatarCategory.Avatar) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text_small dimension's raw number is reused as sp, so a 14dp resource gives 14sp
        // text.
        Text(
            text = item.name,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.default_margin)),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    listOf(
                        Font(R.font.product_sans_regular)
                    )
                )
            )
        )
        // The row height is fixed to profile_avatar_size. The default_margin content padding lines
        // the first avatar up with the title's start padding, and the same margin is used as the
        // gap between avatars.
        LazyRow(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.default_margin))
                .height(
                    dimensionResource(R.dimen.profile_avatar_size)
                ),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.default_margin)
            ),
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(R.dimen.default_margin)
            )
        ) {
            // Each avatar becomes one image, keyed by position since no key is given. An empty
            // avatars list leaves an empty row under a visible title.
            items(item.avatars) {
                GeneralAvatarImage(
                    it.url,
                    Modifier.clickable {
                        // The clickable lambda takes no parameter, so it refers to this cell's
                        // avatar, not the category.
                        onClick(it)
                    }
                )
            }
        }
    }
}
