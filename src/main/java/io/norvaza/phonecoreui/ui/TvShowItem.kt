/*
 * Draws one TV show card as a poster tile in a box with a fixed aspect ratio, then stacks overlays
 * on it according to the show's state. A lock message (subscribers only, or age not allowed) takes
 * precedence over the other overlays. While the lock is shown, both the favorite badge and the
 * watched label are suppressed. A tap first reports the poster's position in the root to
 * onItemTouch and then calls onItemClick. A long press plays haptic feedback before
 * onItemLongClick.
 */
package io.norvaza.phonecoreui.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.WatchedStatus
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.R

/**
 * The default for isContentUnavailable reads the trial flag from the hosting activity when it is
 * an AbsActivity, and is false otherwise. The show is read once per composition through
 * itemProvider, and the same instance goes to every callback.
 */
@Composable
fun TvShowItem(
    itemProvider: () -> TvShow,
    profileAge: Int?,
    onItemClick: (TvShow) -> Unit,
    onItemLongClick: (TvShow) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    modifier: Modifier = Modifier,
    isFixedWidth: Boolean = false,
    isContentUnavailable: Boolean = (LocalContext.current as? AbsActivity)?.isTrialAccount() ?: false
) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    val tvShow = itemProvider()
    val isAllowed = isContentAllowed(tvShow.ageRating, profileAge)
    // The lock message is chosen in order of precedence. A trial account gets the subscribers-only
    // message even for content its age rating allows. Otherwise a disallowed rating gets
    // not_allowed_text. Null means no lock overlay at all.
    val notAllowedRes =
        if (isContentUnavailable) R.string.for_subscribers_only_message else if (isAllowed) null else R.string.not_allowed_text
    // The when covers every WatchedStatus, and NOT_WATCHED yields null, so such shows get no
    // label.
    val notWatchedRes =
        when (tvShow.watchedStatus) {
            WatchedStatus.NOT_WATCHED -> null
            WatchedStatus.WATCHED -> R.string.watched
            WatchedStatus.UNWATCHED_EPISODES -> R.string.card_unwatched_episodes
        }
    // Russian labels are longer, so they get a smaller font size
    val watchedLanguageTextSmall =
        when (LocaleUtils.locale?.language) {
            "ru" -> {
                10
            }
            else -> {
                // This fallback runs for any app locale that is not Russian, including a null one.
                // For example, an app locale of "en" with a default locale of "ru" still gives
                // size 10.
                when (LocaleUtils.defaultLocale.language) {
                    "ru" -> {
                        10
                    }
                    else -> {
                        12
                    }
                }
            }
        }
    // Holds the poster's last position in the root, updated on each layout pass. It is remembered
    // so that the value survives recomposition and is there when a click arrives.
    var composableOffsets by remember { mutableStateOf(Offset.Zero) }

    // The box is a little taller than wide: a width of 100 gives a height of about 152 (100 /
    // 0.65789473).
    Box(modifier = modifier
        .then(if (isFixedWidth) Modifier.width(dimensionResource(id = R.dimen.grid_item_width)) else Modifier.fillMaxSize())
        .aspectRatio(0.65789473F)
        .background(colorResource(id = R.color.black))
    ) {
        // The image is requested at the grid_item_width pixel size even when the tile fills its
        // parent instead of using the fixed width.
        val imageUrl = ImageUrlUtils.transformLink(
            tvShow.imageUrl,
            context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        )
        val defaultPoster = painterResource(id = R.drawable.film_default_poster)
        // Click handling sits on the image itself, and the placeholder poster is drawn only when
        // loading fails.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner)))
                .fillMaxSize()
                .onGloballyPositioned { layoutCoordinates ->
                    composableOffsets = layoutCoordinates.positionInRoot()

                }
                .combinedClickable(
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onItemLongClick(tvShow)
                    },
                    onClick = {
                        onItemTouch(
                            composableOffsets.x + 0.0F,
                            composableOffsets.y + 0.0F
                        )
                        onItemClick(tvShow)
                    }
                ),
            error = defaultPoster,
            contentScale = ContentScale.Crop
        )

        // The favorite badge fades in and out, and only appears when no lock message is chosen.
        AnimatedVisibility(
            visible = tvShow.isFavorite && notAllowedRes == null,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.padding_smaller))
                .align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Icon(
                modifier = Modifier
                    .wrapContentSize()
                    .size(dimensionResource(id = R.dimen.default_icon_size))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_margin_ultra_small)))
                    .background(colorResource(id = R.color.dim_half)),
                imageVector = Icons.Filled.Favorite,
                tint = colorResource(id = R.color.magenta),
                contentDescription = null
            )
        }
        notWatchedRes?.let {
            // The watched label needs both a status string and no lock message; a locked show
            // never shows it.
            if (notAllowedRes == null) {
                // The transparent-to-black gradient over the bottom half keeps the white label
                // readable on any poster.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    colorResource(id = R.color.transparent),
                                    colorResource(id = R.color.black)
                                )
                            )
                        )
                        .align(Alignment.BottomCenter)
                )

                // The explicit fontSize overrides the caption style's size, and longer labels are
                // cut to two lines with an ellipsis.
                Text(
                    modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_normal)).align(Alignment.BottomCenter),
                    color = Color.White,
                    text = stringResource(id = notWatchedRes),
                    letterSpacing = 0.4.sp,
                    maxLines = 2,
                    style = MaterialTheme.typography.caption,
                    fontSize = watchedLanguageTextSmall.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }

        }

        // The lock overlay covers the whole tile with a near-opaque background, so the poster is
        // mostly hidden.
        notAllowedRes?.let {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_margin_ultra_small)))
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .background(colorResource(id = R.color.almost_black_95))
            )
            // The message is uppercased. Its font size and line height take the raw numbers of
            // dimension resources and reuse them as sp values.
            Text(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.note_allowed_text_width))
                    .align(Alignment.Center),
                color = Color.White,
                text = stringResource(id = notAllowedRes).uppercase(),
                fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                textAlign = TextAlign.Center,
                lineHeight = dimensionResource(id = R.dimen.not_allowed_line_height).value.sp
            )
        }

    }

}
