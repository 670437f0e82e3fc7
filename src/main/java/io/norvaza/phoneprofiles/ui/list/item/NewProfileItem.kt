/*
 * Draws the "create new profile" tile in the profile list: an image with a centred caption, inside
 * a fade animation that hides the whole tile while edit mode is on. Offline and trial flags pick
 * the image, with offline taking precedence, and a trial account also gets a gray caption instead
 * of white. A tap anywhere in the column calls the caller's callback, and all state comes from the
 * parameters.
 */
package io.norvaza.phoneprofiles.ui.list.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.views.NewProfileImage
import io.norvaza.phoneprofiles.ui.views.OfflineNewProfileImage
import io.norvaza.phoneprofiles.ui.views.TrialNewProfileImage

/**
 * The caller's modifier goes on the inner Column, not on the animated wrapper, so it is only
 * applied while the tile is visible.
 */
@Composable
fun NewProfileItem(
    isOffline: Boolean,
    isEditMode: Boolean,
    isTrialAccount: Boolean,
    onNewProfileClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Entering edit mode fades the tile out over the shared duration, and leaving it fades the
    // tile back in.
    AnimatedVisibility(
        visible = !isEditMode,
        enter = fadeIn(animationSpec = tween(NEW_PROFILE_ANIMATION_DURATION)),
        exit = fadeOut(animationSpec = tween(NEW_PROFILE_ANIMATION_DURATION))
    ) {
        // Padding comes before clickable, so the horizontal margin stays outside the tappable
        // area.
        Column(
            modifier = modifier.padding(
                horizontal = dimensionResource(id = R.dimen.profile_item_horizontal_margin_size)
            ).clickable{ onNewProfileClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Branches are checked in order, so an account that is both offline and trial shows
            // the offline image.
            when {
                isOffline -> OfflineNewProfileImage()
                isTrialAccount -> TrialNewProfileImage()
                else -> NewProfileImage()
            }
            // A fixed width equal to the avatar size makes a long caption wrap to the image's
            // width. The dimension's dp number is reused as sp, so the text follows the user's
            // font scale.
            Text(
                text = stringResource(id = R.string.create_new_profile),
                style = TextStyle(
                    color = colorResource(if (isTrialAccount) R.color.gray else R.color.white),
                    fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.profile_avatar_size))
                    .padding(top = dimensionResource(id = R.dimen.default_margin_small))
            )
        }
    }
}

/**
 * Duration in milliseconds, passed to tween for both the fade-in and the fade-out.
 */
private const val NEW_PROFILE_ANIMATION_DURATION = 300
