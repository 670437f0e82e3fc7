/*
 * Draws a square card for one live TV channel, showing its logo, its title, the program airing now
 * with its time range, a favorite heart, and a subscribers-only overlay for trial accounts. The
 * channel is read from itemProvider on each composition. The current program is chosen by
 * comparing the wall clock with each program's start and stop. A tap first sends the card's root
 * position to onItemTouch and then calls onItemClick. A long press plays haptic feedback and then
 * calls onItemLongClick.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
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
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesearch.R

@Composable
fun LiveTvItem(
    itemProvider: () -> LiveTv,
    onItemClick: (LiveTv) -> Unit,
    onItemLongClick: (LiveTv) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    modifier: Modifier = Modifier,
    isFixed: Boolean = false,
) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // If the context is not an AbsActivity, the safe cast yields null and isTrial falls back to
    // false, so the overlay never shows.
    val activity = context as? AbsActivity
    val brandColor = context.getBrandColor()
    val channel = itemProvider()
    val isTrial = activity?.isTrialAccount() ?: false
    // For a trial account the heart is hidden even when the channel is a favorite, because the
    // subscribers-only overlay covers the card anyway.
    val showFavoriteIcon = channel.isFavorite && !isTrial

    // Program airing right now, if any
    val nowMilli = System.currentTimeMillis()
    // Both bounds are inclusive, and find returns the first match in list order. With programs
    // 10:00–11:00 and 11:00–12:00 and the clock at exactly 11:00, the first program wins. Missing
    // programs or times go through orZero before the comparison.
    val currentProgram = channel.programs.find {
        nowMilli >= it?.start?.time.orZero() && nowMilli <= it?.stop?.time.orZero()
    }

    val startFormatted = TimeUtils.getTimeString(currentProgram?.start)
    val stopFormatted = TimeUtils.getTimeString(currentProgram?.stop)
    // The no_info text is used only when both strings are null or empty. If just one is missing,
    // the time template is still filled, with the missing side left blank.
    val timeText = if (startFormatted.isNullOrEmpty() && stopFormatted.isNullOrEmpty()) {
        context.getString(R.string.no_info)
    } else {
        context.getString(R.string.time, startFormatted, stopFormatted)
    }

    // The position is kept in remembered state so the click lambda reads the most recent layout
    // position rather than the one captured at composition time.
    var cardPosition by remember { mutableStateOf(Offset.Zero) }

    Box(
        modifier = modifier
            .then(
                when {
                    // When isFixed is set, the card gets the category item width. Otherwise its
                    // width comes from the caller's modifier. In both cases aspectRatio(1f) then
                    // makes the height equal to the width.
                    isFixed -> {
                        Modifier.width(dimensionResource(R.dimen.category_item_width))
                    }
                    else -> Modifier
                }
            )
            .aspectRatio(1f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)))
            .background(colorResource(R.color.dark_gray))
            .onGloballyPositioned { cardPosition = it.positionInRoot() }
            .combinedClickable(
                onLongClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onItemLongClick(channel)
                },
                onClick = {
                    (cardPosition + Offset(0f, 0f)).also {
                        // The value reported is the card's top-left corner in root coordinates,
                        // not the point where the finger touched.
                        onItemTouch(it.x, it.y)
                    }
                    onItemClick(channel)
                },
            )
    ) {
        // The logo sits at the top, and the text column fills the remaining height beneath it.
        Column(Modifier.fillMaxSize()) {
            // The URL is transformed with a default width in pixels. If loading fails, a
            // placeholder logo is drawn. The 2.5 ratio means a logo area 250 px wide is 100 px
            // tall.
            AsyncImage(
                model = ImageUrlUtils.transformLink(
                    url = channel.imageUrl,
                    defaultWidth = context.resources.getDimensionPixelSize(R.dimen.live_tv_default_image_size),
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.default_margin_big),
                        vertical = dimensionResource(R.dimen.default_margin_small)
                    )
                    .fillMaxWidth()
                    .aspectRatio(2.5f),
                error = painterResource(R.drawable.ic_channel_without_logo),
                contentScale = ContentScale.Fit
            )
            // weight(1f) gives this column all the height left under the logo, which lets the
            // bottom spacer push the time text down.
            Column(
                Modifier
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_small),
                        end = dimensionResource(R.dimen.default_margin_small),
                        bottom = dimensionResource(R.dimen.default_margin_smaller),
                    )
            ) {
                Text(
                    text = channel.title,
                    color = Color(brandColor),
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin_ultra_small)))
                // With minLines and maxLines both set to 2, a one-line program title still takes
                // two lines, so every card has the same text layout.
                Text(
                    text = currentProgram?.title ?: stringResource(R.string.no_info),
                    color = colorResource(R.color.grey4),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = MaterialTheme.typography.body2
                )
                // This flexible spacer absorbs the free space, pinning the time text to the bottom
                // padding.
                Spacer(modifier = Modifier.weight(1f))
                // The dimension's numeric value is reused as sp, so the text size follows the font
                // scale rather than staying fixed in dp.
                Text(
                    text = timeText.uppercase(),
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_mini).value.sp,
                    letterSpacing = 0.8.sp,
                )
            }
        }

        // The heart fades in and out when the favorite or trial state changes between
        // recompositions.
        AnimatedVisibility(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_smaller))
                .align(Alignment.TopEnd),
            visible = showFavoriteIcon,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The icon has no content description, so accessibility services do not announce it.
            Icon(
                painter = painterResource(R.drawable.ic_favorite),
                contentDescription = null,
                tint = colorResource(R.color.red_favorite),
            )
        }

        // The dark layer and message are drawn last in the Box so they cover the logo, text and
        // heart. The clickable modifier sits on the outer Box, so taps and long presses still
        // reach the callbacks.
        if (isTrial) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.almost_black_95))
            )
            // The fixed width makes the centered message wrap onto several lines within the card.
            Text(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.note_allowed_text_width))
                    .align(Alignment.Center),
                text = stringResource(R.string.for_subscribers_only_message).uppercase(),
                color = Color.White,
                textAlign = TextAlign.Center,
                fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                lineHeight = dimensionResource(R.dimen.not_allowed_line_height).value.sp,
            )
        }
    }
}
