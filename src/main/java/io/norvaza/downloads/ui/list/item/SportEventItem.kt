/*
 * Renders one downloaded sport event as a selectable list row with a thumbnail, title, status and
 * size, plus either a checkbox or a status indicator. Selection lives in the caller: the row reads
 * item.isSelected and isInSelectMode and reports taps through callbacks, so it keeps no selection
 * state of its own. A long press enters select mode and selects the pressed item. A plain tap
 * either toggles selection or opens the modal sheet. A tap on the thumbnail plays the item, and
 * when offline it picks what to do from the download status. The checkbox and status indicator
 * swap places with staggered animations whenever isInSelectMode changes.
 */
package io.norvaza.downloads.ui.list.item

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import coil.compose.AsyncImage
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.SportEventDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.downloads.ui.views.Status
import io.norvaza.downloads.utils.getDurationWithSize
import io.norvaza.downloads.utils.mapStatusToColor
import io.norvaza.downloads.utils.mapStatusToText
import io.norvaza.downloads.utils.playItem
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.showNetworkError
import io.norvaza.phonecoreui.utils.showFailedDownloadDialog

/**
 * Stateless row composable. Every user action is passed back through the callbacks or playItem,
 * and the caller must recompose with a new isInSelectMode or item.isSelected for the checkbox and
 * animations to change.
 */
@Composable
fun SportEventItem(
    item: SportEventDownloadCompose,
    playVODAction: PlayVODNavigationAction,
    openModalSheetCallback: (SportEventDownloadCompose) -> Unit,
    toggleSelectModeCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    isInSelectMode: Boolean,
    modifier: Modifier = Modifier
) {
    // The activity is looked up here only so the offline error path further down can reach the
    // downloads fragment.
    val context = LocalContext.current
    // The fragment lookup happens only when the context is an AppCompatActivity. It takes the
    // first top-level fragment that is a DownloadFragment, and it yields null for any other
    // context or when no such fragment is attached.
    val subFragment = if(context is AppCompatActivity) {
        context.supportFragmentManager.fragments.find { it is DownloadFragment }
    }else{
        null
    }

    // Haptic feedback is used only by the long-press action.
    val haptic = LocalHapticFeedback.current
    // Interaction sources for touch feedback
    val interactionSource = remember { MutableInteractionSource() }
    val grayRipple = colorResource(id = R.color.gray_ripple)
    // This ripple is built once for the whole row. The thumbnail card builds its own ripple with
    // the same gray color.
    val rippleIndication = ripple(color = grayRipple)

    // Long click to select action
    val longClickAction: () -> Unit = {
        if (!isInSelectMode) {
            // Feedback fires first, then select mode is switched on, and then this item is
            // selected. A single long press therefore both starts selecting and marks the pressed
            // row. When select mode is already on, a long press does nothing.
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            toggleSelectModeCallback()
            onCheckboxClick(item)
        }
    }

    // Click action: toggle selection in select mode, otherwise open the modal sheet
    val onClickAction: () -> Unit = {
        if (isInSelectMode) {
            // The same callback serves the checkbox, so tapping the row or its checkbox toggles
            // the item the same way.
            onCheckboxClick(item)
        } else {
            // Outside select mode a tap opens the item's sheet rather than playing it. Playback is
            // reached through the thumbnail.
            openModalSheetCallback(item)
        }
    }

    // The row has a fixed height from a dimension resource, so long titles are clipped to two
    // lines further down instead of growing the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.download_card_height))
            .combinedClickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onLongClick = longClickAction,
                onClick = onClickAction
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Checkbox shown in select mode, with animation
        AnimatedVisibility(
            visible = isInSelectMode,
            enter = expandHorizontally(animationSpec = tween(delayMillis = 400, durationMillis = 400)),
            exit = shrinkHorizontally(animationSpec = tween(durationMillis = 400))
        ) {
            // The checkbox state comes straight from item.isSelected. onCheckedChange ignores the
            // new value and only forwards the item, leaving the caller to flip the flag.
            val isChecked = item.isSelected
            // The checked color follows the brand color resolved from the context; the unchecked
            // and checkmark colors come from resources.
            val colors = CheckboxDefaults.colors(
                checkedColor = Color(context.getBrandColor()),
                uncheckedColor = colorResource(id = R.color.gray_disabled),
                checkmarkColor = colorResource(id = R.color.colorPrimary)
            )
            Checkbox(
                checked = isChecked,
                onCheckedChange = { onCheckboxClick(item) },
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.default_margin))
                    .size(18.dp),
                colors = colors
            )
        }

        // Event details
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Event Thumbnail
            val grayShade6 = colorResource(id = R.color.gray6)
            // The thumbnail has its own click handler. A tap inside it is handled here and does
            // not reach the row's onClick, so tapping the image plays the event instead of opening
            // the sheet.
            Card(
                modifier = Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.banner_image_width),
                        height = dimensionResource(id = R.dimen.download_banner_image_height)
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(color = grayRipple),
                        onClick = {
                            if (isInSelectMode) {
                                // In select mode the thumbnail behaves like the rest of the row
                                // and only toggles selection.
                                onCheckboxClick(item)
                            } else {
                                // While connected, playItem is called whatever the download status
                                // is.
                                if (NetworkUtils.isConnected(context)) {
                                    playItem(context, item, playVODAction)
                                } else {
                                    when (item.status) {
                                        // Offline, only a successfully downloaded item is played.
                                        Downloadable.Status.SUCCESS -> {
                                            playItem(context, item, playVODAction)
                                        }
                                        Downloadable.Status.FAILED -> {
                                            // Offline with a failed download, the failed-download
                                            // dialog is shown instead of attempting playback.
                                            showFailedDownloadDialog(context)
                                        }
                                        else -> {
                                            (subFragment as? AbsFragment)?.let {
                                                // Offline with any other status, the network error
                                                // is shown on the fragment found at the top. If that
                                                // fragment is missing or is not an AbsFragment, the
                                                // tap does nothing.
                                                it.showNetworkError()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    ),
                backgroundColor = grayShade6
            ) {
                // Event image scaled to the banner width
                val appLogo = ImageUrlUtils.transformLink(
                    item.imageUrl,
                    dimensionResource(id = R.dimen.banner_image_width).value.toInt()
                )
                // The box stacks the centered event image under an optional progress strip aligned
                // to the bottom edge.
                Box(contentAlignment = Alignment.TopStart) {
                    // The image URL is transformed using the banner width's dp count as an
                    // integer, not its pixel size. ContentScale.Inside only scales the image down,
                    // never up, to fit the padded area.
                    AsyncImage(
                        model = appLogo,
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.gray6),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner))
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Inside
                    )
                    // The progress strip is drawn only when item.progress is at least 30000. Below
                    // that the thumbnail shows just the image.
                    if (item.progress >= 30000) {
                        // With startY at positive infinity and endY at 0, the first color sits at
                        // the bottom, so the strip fades from colorPrimary at the bottom edge to
                        // transparent at the top.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(id = R.dimen.default_margin))
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(
                                            colorResource(id = R.color.colorPrimary),
                                            colorResource(id = R.color.transparent)
                                        ),
                                        startY = Float.POSITIVE_INFINITY,
                                        endY = 0f
                                    )
                                )
                                .align(Alignment.BottomCenter)
                        ) {
                            // Progress Bar
                            val progress = item.progressPercentage ?: 0f
                            // Layout direction is forced to left-to-right so the bar fills from
                            // the left even in right-to-left locales.
                            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                                // A null progressPercentage becomes 0f, which draws an empty bar,
                                // and the indicator expects a fraction between 0 and 1. The track
                                // uses the brand color with alpha (0.20 * 255).toInt(), which is
                                // 51.
                                LinearProgressIndicator(
                                    progress = progress,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensionResource(id = R.dimen.default_margin_ultra_small),
                                            top = dimensionResource(id = R.dimen.default_margin_small),
                                            end = dimensionResource(id = R.dimen.default_margin_ultra_small),
                                            bottom = dimensionResource(id = R.dimen.default_margin_ultra_small)
                                        )
                                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner_big))),
                                    color = Color(context.getBrandColor()),
                                    backgroundColor = Color(
                                        ColorUtils.setAlphaComponent(
                                            context.getBrandColor(),
                                            (0.20 * 255).toInt()
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Event details (title, status, size)
            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.default_margin_small))
                    .width(160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                val title = item.title
                // The title is limited to two lines with an ellipsis to stay inside the 160 dp
                // column.
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.15.sp
                    )
                )

                // Status
                val status = stringResource(item.status.mapStatusToText())
                // Both the text and its color are derived from the same status, so they always
                // agree.
                Text(
                    text = status,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_ultra_small)),
                    style = TextStyle(
                        color = colorResource(id = item.status.mapStatusToColor()),
                        fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                        fontWeight = FontWeight(400),
                        letterSpacing = 0.4.sp
                    )
                )

                // Size
                if (item.status != Downloadable.Status.FAILED && (item as DownloadPlayableItem).getDurationWithSize().isNotEmpty()) {
                    // The size line appears only when the status is not FAILED and
                    // getDurationWithSize returns a non-empty string; the string is then computed
                    // again for display. TextDirection.Content lets the text's own characters
                    // decide its direction.
                    val duration = item.getDurationWithSize()
                    Text(
                        text = duration ,
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_ultra_small)),
                        style = TextStyle(
                            color = colorResource(id = R.color.gray_disabled),
                            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.4.sp,
                            textDirection = TextDirection.Content,
                        )
                    )
                }
            }
        }

        // Status Indicator (Show if not in select mode)
        AnimatedVisibility(
            visible = !isInSelectMode,
            enter = expandHorizontally(animationSpec = tween(delayMillis = 400, durationMillis = 200)) + fadeIn(animationSpec = tween(delayMillis = 400, durationMillis = 200)),
            exit = shrinkHorizontally(animationSpec = tween(durationMillis = 200)) + fadeOut(animationSpec = tween(durationMillis = 200))
        ) {
            // The indicator shows only outside select mode. Its 400 ms enter delay matches the
            // checkbox's 400 ms shrink, and the checkbox's own 400 ms enter delay lets this 200 ms
            // exit finish first, so the two never animate at the same time.
            Status(
                item = item as DownloadPlayableItem,
                modifier = Modifier.size(dimensionResource(id = R.dimen.default_margin_big))
            )
        }
    }
}
