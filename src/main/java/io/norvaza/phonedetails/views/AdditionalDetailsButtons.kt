/*
 * Compose buttons for a details screen, each a fixed-width column with an icon above a small
 * centered label and an unbounded white ripple whose radius is half the button width. MyListView
 * and PlayTrailerView only forward clicks to the caller. DownloadButtonView turns a download
 * status into a label and a color, and accepts clicks only before anything is downloaded.
 * UserRatingView keeps its own open or closed state and fades itself out while a rating dialog is
 * shown. It also tracks its own position on screen so the dialog can sit centered above it.
 */
package io.norvaza.phonedetails.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.dialog.UserRatingDialog
import io.norvaza.phonedetails.interfaces.DownloadItem
import io.norvaza.phonecoreui.R as platformR

/**
 * Fade time in milliseconds given to tween, used both for fading out when the dialog opens and for
 * fading back in when it closes.
 */
private const val HIDE_RATING_BUTTON_DURATION = 150

@Composable
fun MyListView(
    isFavorite: Boolean,
    onClickAction: (isFavoriteCurrent: Boolean) -> Unit,
) {
    // A filled star when the item is already in the list, an outlined one otherwise.
    val myListIcon: Int = if (isFavorite) {
        R.drawable.ic_star
    } else {
        R.drawable.ic_star_border
    }
    // The click reports the current isFavorite instead of flipping it here, so the caller decides
    // the new value; a click while isFavorite is true reports true.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_smallest)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.details_button_width))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = dimensionResource(id = R.dimen.details_button_width) / 2,
                    color = colorResource(id = R.color.white)
                ),
                onClick = { onClickAction.invoke(isFavorite) }
            )
    ) {
        Icon(
            painter = painterResource(id = myListIcon),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.icon_size)),
            tint = Color.White
        )
        // The font size reuses the numeric value of a dimension resource as sp, so a dimension of
        // 10dp would give a 10sp font; the other buttons do the same.
        Text(
            text = stringResource(id = R.string.details_my_list),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
            letterSpacing = 0.4.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PlayTrailerView(
    onClickAction: () -> Unit,
) {
    // The layout is the same as MyListView, and onClickAction is passed straight through as the
    // click handler.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_smallest)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.details_button_width))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = dimensionResource(id = R.dimen.details_button_width) / 2,
                    color = colorResource(id = R.color.white)
                ),
                onClick = onClickAction
            )
    ) {
        // Image rather than Icon, so the drawable keeps its own colors with no tint applied.
        Image(
            painter = painterResource(id = R.drawable.ic_play_circle_outline),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.icon_size))
        )
        Text(
            text = stringResource(id = R.string.button_play_trailer),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
            letterSpacing = 0.4.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DownloadButtonView(
    item: DownloadItem,
    onClickAction: () -> Unit,
) {
    // Only NOT_DOWNLOADED and FAILED get their own colors; every other status shares gray.
    val textColorRes = when (item.status) {
        Downloadable.Status.NOT_DOWNLOADED -> R.color.white
        Downloadable.Status.FAILED -> R.color.light_red
        else -> R.color.gray
    }

    // This when has no else branch, so it must cover all six statuses; adding a Status value stops
    // it from compiling until a message is mapped for that value.
    val messageRes = when (item.status) {
        Downloadable.Status.NOT_DOWNLOADED -> R.string.button_download
        Downloadable.Status.FAILED -> R.string.download_failed_status
        Downloadable.Status.IN_PROGRESS -> R.string.downloading_status
        Downloadable.Status.SUCCESS -> R.string.downloaded_message
        Downloadable.Status.PAUSED -> R.string.paused_status
        Downloadable.Status.PENDING -> R.string.pending_status
    }

    // Clicks are enabled only for NOT_DOWNLOADED, so a FAILED item shows red text but this button
    // ignores taps on it.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_smallest)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.details_button_width))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = dimensionResource(id = R.dimen.details_button_width) / 2,
                    color = colorResource(id = R.color.white)
                ),
                onClick = onClickAction,
                enabled = item.status == Downloadable.Status.NOT_DOWNLOADED
            )
    ) {
        // The status view and the label share textColorRes, so the icon tint always matches the
        // text color.
        DownloadStatusView(
            item = item,
            tint = colorResource(id = textColorRes)
        )
        Text(
            text = stringResource(id = messageRes),
            color = colorResource(id = textColorRes),
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
            letterSpacing = 0.4.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun UserRatingView(
    currentRating: Int?,
    userRatingCallback: (Int) -> Unit
) {
    // The context is read here because the click handler needs an AbsActivity for the network
    // check.
    val context = LocalContext.current
    // This is true while the dialog is shown. A click toggles it, and both a chosen rating and a
    // dismissal clear it.
    var isRatingOpened by remember {
        mutableStateOf(false)
    }

    // Alpha moves toward 0 while the dialog is open, so the dialog replaces the button visually,
    // and back toward 1 after it closes.
    val alpha by animateFloatAsState(
        targetValue = if (isRatingOpened) 0f else 1f,
        animationSpec = tween(HIDE_RATING_BUTTON_DURATION),
        label = "icon alpha animation"
    )

    // Half the dialog width in pixels; subtracting it from the button's center x centers the
    // dialog horizontally on the button.
    val dialogWidthOffset =
        LocalDensity.current.run { dimensionResource(id = platformR.dimen.dialog_rating_width).toPx() } / 2
    // The dialog's icon row height plus a small margin, in pixels; subtracting it from the
    // button's top y lifts the dialog that far above the button.
    val dialogHeightOffset =
        LocalDensity.current.run {
            with(dimensionResource(id = platformR.dimen.dialog_rating_icons_height)) {
                this + dimensionResource(id = platformR.dimen.default_margin_small)
            }.toPx()
        }

    // This is rewritten on every layout pass by onGloballyPositioned and read when the dialog is
    // composed, so the dialog follows the button if it moves.
    var dialogPosition by remember {
        mutableStateOf(Offset.Zero)
    }

    // A rating of 1, 0 or -1 picks a specific icon; null or any other number shows the default
    // icon.
    val userRatingIcon = when (currentRating) {
        1 -> platformR.drawable.ic_rating_double_like_details
        0 -> platformR.drawable.ic_rating_like_details
        -1 -> platformR.drawable.ic_rating_dislike_details
        else -> platformR.drawable.ic_rating_details
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_smallest)),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.details_button_width))
            .alpha(alpha)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = dimensionResource(id = R.dimen.details_button_width) / 2,
                    color = colorResource(id = R.color.white)
                ),
                onClick = {
                    (context as? AbsActivity)?.ifNetworkConnected {
                        // The toggle runs only if the activity reports a network connection. If
                        // the context is not an AbsActivity, the cast yields null and the click
                        // does nothing.
                        isRatingOpened = !isRatingOpened
                    }
                }
            )
            .onGloballyPositioned {
                // Suppose the button's root x is 100, its width is 80 and the dialog is 200 wide.
                // Then x = 100 - 100 + 40 = 40, so the dialog spans 40 to 240, centered on the
                // button center at 140.
                val dialogPositionX =
                    it
                        .positionInRoot()
                        .x - dialogWidthOffset + it.size.width / 2
                // With the button's top at root y 500 and a height offset of 60, the dialog's y
                // becomes 440.
                val dialogPositionY =
                    it
                        .positionInRoot()
                        .y - dialogHeightOffset
                dialogPosition = Offset(dialogPositionX, dialogPositionY)
            }
    ) {
        Icon(
            painter = painterResource(id = userRatingIcon),
            contentDescription = null,
            tint = Color.White
        )
        Text(
            text = stringResource(id = R.string.button_rating),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
            letterSpacing = 0.4.sp,
            textAlign = TextAlign.Center
        )
    }

    // The dialog is composed only while isRatingOpened is true, and it receives the stored
    // position truncated to whole pixels.
    if (isRatingOpened) {
        // After a rating is reported to the caller, isRatingOpened is cleared; this closes the
        // dialog and starts the button fading back in.
        UserRatingDialog(
            currentRating = currentRating,
            xPosition = dialogPosition.x.toInt(),
            yPosition = dialogPosition.y.toInt(),
            userRatingCallback = { rating ->
                userRatingCallback.invoke(rating)
                isRatingOpened = false
            },
            onDismissCallback = { isRatingOpened = false }
        )
    }
}
