/*
 * Renders one row of the downloads list for a movie or an episode: an optional selection checkbox,
 * a thumbnail card, title and status text, and a trailing status view. The caller owns all state
 * and passes it in through item, isInSelectMode and profileAge; the row only reports taps back
 * through the callbacks. Taps on the row open a modal sheet or toggle selection. Taps on the
 * thumbnail card try to play the item, falling back to offline rules when there is no network. A
 * long press outside select mode enters select mode and selects this item in the same gesture.
 */
package io.norvaza.downloads.ui.list.item

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.paint
import androidx.core.graphics.ColorUtils
import coil.compose.AsyncImage
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.core.interfaces.GetSingleClickerInstance
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SingleClickHandler
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.isNullOrTrue
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.EpisodeDownloadCompose
import io.norvaza.downloads.model.compose.MovieDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.downloads.ui.views.Status
import io.norvaza.downloads.utils.mapStatusToColor
import io.norvaza.downloads.utils.mapStatusToText
import io.norvaza.downloads.utils.getDurationWithSize
import io.norvaza.downloads.utils.playItem
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonecoreui.extension.showNetworkError
import io.norvaza.phonecoreui.utils.showFailedDownloadDialog
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.phonecoreui.views.NotAllowedContentView

/**
 * Stateless apart from the remembered interaction source; every visual change, including the
 * checkbox state and the swap between checkbox and status view, comes from a new item or
 * isInSelectMode passed in by the caller after a callback fires.
 */
@Composable
fun MovieEpisodeItem(
    item: DownloadPlayableItem,
    playVODAction: PlayVODNavigationAction,
    openModalSheetCallback: (DownloadPlayableItem) -> Unit,
    toggleSelectModeCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    profileAge: Int?,
    isInSelectMode: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val activity = context as? AppCompatActivity
    // Looks up the first DownloadFragment attached to the hosting activity; this is null when the
    // context is not an AppCompatActivity or no such fragment is attached, and then the offline
    // network error further down is silently skipped.
    val fragment = activity?.supportFragmentManager?.fragments?.firstOrNull { it is DownloadFragment }
    val haptic = LocalHapticFeedback.current
    // The row and the thumbnail card both use this one source, so a press on either one reports
    // interactions that both ripple indications observe.
    val interactionSource = remember { MutableInteractionSource() }

    // Computed once per composition; it decides both what a thumbnail tap does and whether the
    // play icon or the not-allowed overlay is drawn.
    val isContentAllowed = isContentAllowed(item.ageRating, profileAge)
    // Null when the activity does not implement GetSingleClickerInstance; that null result of
    // canHandleClick is what isNullOrTrue checks at each gated click below.
    val singleClickHandler = (activity as? GetSingleClickerInstance)?.singleClickHandler

    Row(
        modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.download_card_height))
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = colorResource(R.color.gray_ripple),
                ),
                onClick = {
                    if (isInSelectMode) {
                        // In select mode a tap only toggles this item's selection and never opens
                        // the sheet.
                        onCheckboxClick(item)
                    } else {
                        // The sheet opens only when isNullOrTrue accepts the handler's answer,
                        // which throttles repeated taps through the activity's shared handler.
                        if (singleClickHandler?.canHandleClick().isNullOrTrue()) {
                            openModalSheetCallback(item)
                        }
                    }
                },
                onLongClick = {
                    if (isInSelectMode.not()) {
                        // A long press in select mode does nothing; outside it, the haptic fires,
                        // the mode flips, and this item is reported so it becomes the first
                        // selection.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        toggleSelectModeCallback()
                        onCheckboxClick(item)
                    }
                },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Timing is staggered against the trailing status view. On entering select mode the status
        // view shrinks over 200 ms at once, and the checkbox waits 400 ms and then expands over
        // 400 ms, so the two never animate together. On leaving, the checkbox shrinks over 400 ms
        // at once and the status view starts growing at 400 ms.
        AnimatedVisibility(
            visible = isInSelectMode,
            enter = expandHorizontally(
                animationSpec = tween(400, delayMillis = 400),
            ),
            exit = shrinkHorizontally(
                animationSpec = tween(400, delayMillis = 0),
            ),
        ) {
            // onCheckedChange ignores the boolean it receives and reports the item instead, so the
            // box only shows a new state once the caller flips item.isSelected and recomposes.
            Checkbox(
                checked = item.isSelected,
                onCheckedChange = { onCheckboxClick(item) },
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.default_margin))
                    .size(18.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(context.getBrandColor()),
                    uncheckedColor = colorResource(id = R.color.gray_disabled),
                    checkmarkColor = colorResource(id = R.color.colorPrimary),
                ),
            )
        }
        // Weight 1 lets this block take whatever width remains after the checkbox and the status
        // view, which is why those two can animate their widths without pushing the row off
        // screen.
        Row(
            Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This clickable sits inside the row's combinedClickable, so a tap on the thumbnail is
            // handled here and does not also open the modal sheet.
            Card(
                Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.banner_image_width),
                        height = dimensionResource(id = R.dimen.download_banner_image_height),
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            color = colorResource(R.color.gray_ripple),
                        ),
                        onClick = {
                            when {
                                // Branch order matters: selection wins over playback, and the age
                                // check runs before any play or network logic.
                                isInSelectMode -> onCheckboxClick(item)
                                isContentAllowed -> {
                                    if (singleClickHandler?.canHandleClick().isNullOrTrue()) {
                                        // When online, the item plays whatever its download status
                                        // is.
                                        if (NetworkUtils.isConnected(context)) {
                                            playItem(context, item, playVODAction)
                                        } else {
                                            // When offline, the choice depends on status: SUCCESS
                                            // still plays, FAILED shows the failed-download
                                            // dialog, and any other status shows the network error
                                            // through the fragment found above.
                                            when (item.status) {
                                                Downloadable.Status.SUCCESS -> playItem(context, item, playVODAction)
                                                Downloadable.Status.FAILED -> showFailedDownloadDialog(context)
                                                else -> (fragment as? AbsFragment)?.showNetworkError()
                                            }
                                        }
                                    }
                                }
                                else -> showNotAllowedContentDialog(context)
                            }
                        },
                    ),
                backgroundColor = colorResource(R.color.light_black),
            ) {
                // Movies always use bannerUrl. An episode uses its own imageUrl and falls back to
                // tvShowBannerUrl only when that is null. Any other item type uses imageUrl as is.
                val imageUrl = when (item) {
                    is MovieDownloadCompose -> item.bannerUrl
                    is EpisodeDownloadCompose -> {
                        item.imageUrl ?: item.tvShowBannerUrl
                    }
                    else -> item.imageUrl
                }
                // Despite the name, this is the dp number of the banner width resource truncated
                // to an Int, not a size measured in pixels.
                val screenWidthPixels =
                    dimensionResource(id = R.dimen.banner_image_width).value.toInt()
                // The chosen URL is passed through the shared URL helper with that width before it
                // reaches the image loader.
                val transformedImageUrl = ImageUrlUtils.transformLink(
                    url = imageUrl,
                    defaultWidth = screenWidthPixels,
                )

                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The paint modifier draws the default episode poster underneath the loaded
                    // image, so the card shows that poster whenever the remote image is missing or
                    // still loading.
                    AsyncImage(
                        model = transformedImageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.light_black),
                                shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)),
                            )
                            .paint(
                                painter = painterResource(id = R.drawable.episode_default_poster),
                                contentScale = ContentScale.FillBounds,
                            ),
                        contentScale = ContentScale.FillBounds,
                    )
                    // The progress strip is drawn only when progress is at least 30000. A value of
                    // 29999 shows no bar, while 30000 shows one filled to progressPercentage.
                    if (item.progress >= 30000L) {
                        // The vertical gradient runs from startY at infinity, which Compose
                        // resolves to the bottom edge, up to 0, so colorPrimary sits at the bottom
                        // and fades to transparent at the top. This keeps the bar readable over
                        // the image.
                        Box(
                            modifier = Modifier
                                .height(dimensionResource(R.dimen.default_margin))
                                .fillMaxWidth()
                                .background(
                                    brush = Brush.verticalGradient(
                                        listOf(
                                            colorResource(id = R.color.colorPrimary),
                                            colorResource(id = R.color.transparent),
                                        ),
                                        startY = Float.POSITIVE_INFINITY,
                                        endY = 0f,
                                    ),
                                    alpha = 1f,
                                )
                                .align(Alignment.BottomCenter),

                            ) {
                            // Forcing left-to-right keeps the bar filling from the left even when
                            // the app runs in a right-to-left locale.
                            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                                // A null progressPercentage draws an empty bar rather than hiding
                                // it. The track colour is the brand colour at alpha 51 of 255,
                                // about 20% opacity.
                                LinearProgressIndicator(
                                    progress = item.progressPercentage ?: 0f,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensionResource(R.dimen.default_margin_ultra_small),
                                            end = dimensionResource(R.dimen.default_margin_ultra_small),
                                            top = dimensionResource(R.dimen.default_margin_small),
                                            bottom = dimensionResource(R.dimen.default_margin_ultra_small),
                                        )
                                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner_big))),
                                    color = Color(context.getBrandColor()),
                                    backgroundColor = Color(ColorUtils.setAlphaComponent(context.getBrandColor(), 51)),
                                )
                            }
                        }
                    }
                    // Both branches are aligned inside this Box, so the play icon is centred on
                    // the thumbnail and the not-allowed overlay replaces it for age-restricted
                    // content.
                    if (isContentAllowed) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_downloads_play_circle),
                            contentDescription = null,
                            modifier = Modifier
                                .size(36.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Inside,
                        )
                    } else {
                        NotAllowedContentView()
                    }
                }
            }
            // The fixed 160 dp width caps the text column inside the weighted row; long titles
            // wrap to two lines and then end in an ellipsis.
            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.default_margin_small), end = 0.dp)
                    .width(160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Episodes get their number as a prefix, for example episodeNumber 3 with title
                // Pilot renders as "3. Pilot"; movies show the bare title.
                Text(
                    text = if (item is EpisodeDownloadCompose) {
                        "${item.episodeNumber}. ${item.title}"
                    } else {
                        item.title
                    },
                    style = TextStyle(
                        colorResource(R.color.white),
                        dimensionResource(R.dimen.text_smaller).value.sp,
                        FontWeight(500),
                        letterSpacing = 0.15.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // Both the text and its colour come from the item's status through the mapping
                // helpers, so a change in status updates the label and its tint together.
                Text(
                    text = stringResource(id = item.status.mapStatusToText()),
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.default_margin_ultra_small),
                        start = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp,
                    ),
                    style = TextStyle(
                        color = colorResource(id = item.status.mapStatusToColor()),
                        fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                        fontWeight = FontWeight(400),
                        letterSpacing = 0.4.sp,
                    ),
                )

                // The duration and size line is hidden for failed downloads and whenever the
                // helper returns an empty string. The helper is called again just below for the
                // text itself.
                if (item.status != Downloadable.Status.FAILED && item.getDurationWithSize().isNotEmpty()) {
                    // TextDirection.Content resolves the direction from the string's own
                    // characters rather than from the surrounding layout.
                    Text(
                        text = item.getDurationWithSize(),
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.default_margin_ultra_small),
                            start = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp,
                        ),
                        style = TextStyle(
                            color = colorResource(R.color.gray_disabled),
                            textDirection = TextDirection.Content,
                            fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.4.sp,
                        ),
                    )
                }
            }
        }

        // This is the mirror of the checkbox animation above. It fades and grows in only after the
        // checkbox has had 400 ms to leave, and it shrinks out immediately when select mode
        // starts.
        AnimatedVisibility(
            visible = isInSelectMode.not(),
            enter = expandHorizontally(
                animationSpec = tween(200, delayMillis = 400),
            ) + fadeIn(
                animationSpec = tween(200, delayMillis = 400),
                initialAlpha = 0f,
            ),
            exit = shrinkHorizontally(
                animationSpec = tween(200, delayMillis = 0),
            ) + fadeOut(
                animationSpec = tween(200, delayMillis = 0),
                targetAlpha = 0f,
            ),
        ) {
            // The trailing status view gets the current item and a fixed square size, and it is
            // present only while the row is not in select mode.
            Status(
                item,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.default_margin_big)),
            )
        }
    }
}
