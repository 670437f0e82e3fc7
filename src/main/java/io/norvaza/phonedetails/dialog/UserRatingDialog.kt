/*
 * Shows a small rating popup at given window coordinates, with three tappable rating icons above a
 * close icon. Tapping an icon passes -1, 0 or 1 to userRatingCallback. The icon whose value equals
 * currentRating is tinted in the brand color and the others gray, so a null rating leaves all
 * three gray. Picking a rating neither closes the dialog nor changes the highlight by itself: the
 * caller must recompose with a new currentRating and decide when to dismiss. Both the close icon
 * and the dialog's own dismiss request (back press or outside tap) call onDismissCallback.
 */
package io.norvaza.phonedetails.dialog

import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import io.norvaza.core.utils.brandColor
import io.norvaza.phonecoreui.R

/**
 * UserRatingDialog
 *
 * Dialog component which represents the user rating menu.
 *
 * @param currentRating Current user rating
 * @param xPosition Start x position of Dialog
 * @param yPosition Start y position of Dialog
 * @param userRatingCallback Callback for new user rating update
 * @param onDismissCallback Callback for dismiss dialog
 */
@Composable
fun UserRatingDialog(
    currentRating: Int?,
    xPosition: Int,
    yPosition: Int,
    userRatingCallback: (Int) -> Unit,
    onDismissCallback: () -> Unit,
) {
    // The context is read only to look up the brand color, which tints whichever rating icon
    // matches currentRating.
    val context = LocalContext.current
    // Color(Int) reads the value as packed ARGB, so brandColor must be a full color int with
    // alpha, not a resource id.
    val brandColor = Color(context.brandColor)
    // One remembered interaction source is shared by the three rating icons; the cancel icon has
    // its own. Only the cancel icon draws a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Container
    Dialog(onDismissRequest = onDismissCallback) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.apply {
            // With TOP or START gravity, the window's x and y offsets are measured from the
            // top-left corner. Under the dialog's default centered gravity, the same offsets would
            // shift the dialog away from the center instead. This block runs on every
            // recomposition of the dialog content, so changed positions are re-applied.
            attributes.gravity = Gravity.TOP or Gravity.START
            // This is the window's current LayoutParams object. Editing its fields alone does not
            // move the window; the assignment at the end pushes the change.
            val layoutParams = attributes
            // The values are in pixels. For example, xPosition 120 and yPosition 300 put the
            // dialog's top-left corner 120 px right of and 300 px below the top-left of the area
            // the window is placed in. Callers working in dp must convert first.
            layoutParams.x = xPosition
            layoutParams.y = yPosition
            // Assigning attributes back goes through Window.setAttributes, which applies the new
            // gravity and offsets to the dialog window. Without it the position changes would not
            // be guaranteed to take effect.
            attributes = layoutParams
        }

        // Dialog
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.dialog_rating_width))
                .height(dimensionResource(id = R.dimen.dialog_rating_height)),
        ) {
            // Rating icons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.dialog_rating_icons_height))
                    .background(
                        color = colorResource(id = R.color.dark_gray),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.dialog_rating_radius))
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.default_margin),
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Dislike
                Image(
                    painter = painterResource(id = R.drawable.ic_rating_dislike),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(userRatingCallback) { { userRatingCallback(-1) } }
                    ),
                    colorFilter = ColorFilter.tint(
                        if (currentRating == null || currentRating != -1) colorResource(id = R.color.gray_disabled) else brandColor
                    )
                )

                // Like
                Image(
                    painter = painterResource(id = R.drawable.ic_rating_like),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(userRatingCallback) { { userRatingCallback(0) } }
                    ),
                    colorFilter = ColorFilter.tint(
                        if (currentRating == null || currentRating != 0) colorResource(id = R.color.gray_disabled) else brandColor
                    )
                )

                // Double like
                Image(
                    painter = painterResource(id = R.drawable.ic_rating_double_like),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = remember(userRatingCallback) { { userRatingCallback(1) } }
                    ),
                    colorFilter = ColorFilter.tint(
                        if (currentRating == null || currentRating != 1) colorResource(id = R.color.gray_disabled) else brandColor
                    )
                )
            }

            // Cancel dialog
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onDismissCallback
                ),
                tint = Color.White
            )
        }
    }
}
