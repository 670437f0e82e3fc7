/*
 * Draws one profile as a clickable column with the avatar above the name. The avatar is the
 * offline image when the device is offline and the profile is not the default one; otherwise it is
 * the animated image, which also gets the edit-mode flag. Both take newAvatar's URL when it is
 * present and fall back to avatarUrl.
 */
package io.norvaza.phoneprofiles.ui.list.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import io.norvaza.data.entity.profile.Profile
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.utils.DEFAULT_PROFILE_ID
import io.norvaza.phoneprofiles.ui.views.AnimatedAvatarImage
import io.norvaza.phoneprofiles.ui.views.OfflineAvatarImage

@Composable
fun ProfileItem(
    profile: Profile,
    isEditMode: Boolean,
    isOffline: Boolean,
    onProfileClick: (Profile) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before clickable, so the horizontal margin lies outside the touch area.
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.profile_item_horizontal_margin_size))
            .clickable {
                // The whole Profile goes to the callback whatever isEditMode is, so the caller
                // decides what a click means in edit mode.
                onProfileClick(profile)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The default profile always shows the animated avatar, even offline
        if (isOffline && profile.id != DEFAULT_PROFILE_ID) {
            profile.newAvatar.let {
                // The offline image gets no edit-mode flag, so edit mode shows no change on
                // offline non-default profiles.
                OfflineAvatarImage(it?.newAvatarUrl ?: profile.avatarUrl)
            }
        } else {
            profile.newAvatar.let {
                // With newAvatar null, the safe call yields null and the elvis falls back to
                // profile.avatarUrl.
                AnimatedAvatarImage(it?.newAvatarUrl ?: profile.avatarUrl, isEditMode)
            }
        }
        // The width matches the avatar, so a long name is cut to one line ending in an ellipsis;
        // the dimen's number is reused as sp, so 12dp becomes 12sp.
        Text(
            text = profile.name,
            modifier = Modifier
                .width(dimensionResource(R.dimen.profile_avatar_size))
                .padding(top = dimensionResource(R.dimen.default_margin_small)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                textAlign = TextAlign.Center
            )
        )
    }
}
