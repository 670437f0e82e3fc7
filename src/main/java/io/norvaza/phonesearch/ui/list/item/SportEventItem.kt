/*
 * Draws one square, rounded tile for a sport event: an image, its category, title and date, plus
 * an optional watch progress bar, favorite icon and trial overlay. The item is read once per
 * composition through the provider lambda. That same instance is what the click and long-click
 * callbacks receive. Haptic feedback, context and brand colour come from composition locals. Trial
 * status comes from the hosting activity; it counts as false when the host is not an AbsActivity.
 * Box children draw in declaration order, so the progress bar and favorite icon sit above the
 * text, and the trial overlay covers everything.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.SportEvent
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesearch.R
import java.util.Locale

/**
 * With isFixed the tile gets a fixed width from category_item_width; otherwise its width comes
 * from the caller's modifier. Either way aspectRatio(1f) makes the height equal the width.
 */
@Composable
internal fun SportEventItem(
    itemProvider: () -> SportEvent,
    onItemClick: (SportEvent) -> Unit,
    onItemLongClick: (SportEvent) -> Unit,
    modifier: Modifier = Modifier,
    isFixed: Boolean = false
) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // A safe cast, so a host that is not an AbsActivity leaves this null, and isTrialAccount below
    // becomes false rather than throwing.
    val activity = context as? AbsActivity
    val brandColor = getBrandColor(context)

    // Calling the provider here means the item captured by the click lambdas is the one read in
    // this composition.
    val item = itemProvider()
    val isTrialAccount = activity?.isTrialAccount() == true

    // The caller's modifier is applied first. Clip comes before background and combinedClickable
    // so the fill and the press ripple both follow the rounded corners. The long click fires the
    // LongPress haptic before calling onItemLongClick.
    Box(
        modifier = modifier
            .then(if (isFixed) Modifier.width(dimensionResource(R.dimen.category_item_width)) else Modifier)
            .aspectRatio(1f)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)))
            .background(color = colorResource(R.color.dark_gray))
            .combinedClickable(
                onClick = { onItemClick(item) },
                onLongClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onItemLongClick(item)
                }
            )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image spans the padded width, and its height is width times 0.4 because the
            // ratio is 1 / 0.4 = 2.5. For example, a 200dp image area is 80dp tall. The link is
            // transformed with the pixel size of live_tv_default_image_size. If loading fails, the
            // no-logo drawable is shown instead.
            AsyncImage(
                modifier = Modifier
                    .padding(
                        vertical = dimensionResource(R.dimen.default_margin_small),
                        horizontal = dimensionResource(R.dimen.default_margin_big)
                    )
                    .fillMaxWidth()
                    .aspectRatio(
                        ratio = 1 / 0.4f
                    ),
                model = ImageUrlUtils.transformLink(
                    item.imageUrl,
                    context.resources.getDimensionPixelSize(R.dimen.live_tv_default_image_size)
                ),
                contentDescription = null,
                error = painterResource(R.drawable.ic_channel_without_logo),
                contentScale = ContentScale.Fit
            )
            // weight(1f) lets this column take all the tile height left below the image, which the
            // bottom spacer then fills.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_small),
                        end = dimensionResource(R.dimen.default_margin_small),
                        bottom = dimensionResource(R.dimen.default_margin_smaller)
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // A null category falls back to the no_info string rather than leaving the line
                // empty.
                Text(
                    text = item.category?.title ?: stringResource(R.string.no_info),
                    color = Color(brandColor),
                    style = MaterialTheme.typography.subtitle1,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin_ultra_small)))
                // minLines and maxLines are both 2, so a one-line title still reserves two lines.
                // This keeps the date at the same height across neighbouring tiles.
                Text(
                    text = item.title,
                    color = colorResource(R.color.grey4),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = MaterialTheme.typography.body2
                )
                // The weighted spacer absorbs the leftover height and pushes the date to the
                // bottom of the text column.
                Spacer(modifier = Modifier.weight(1f))
                // Locale.ROOT keeps the uppercasing independent of the device locale's casing
                // rules.
                Text(
                    text = TimeUtils.getShortMonthDateString(item.date).uppercase(Locale.ROOT),
                    color = colorResource(R.color.gray_disabled),
                    fontSize = dimensionResource(R.dimen.text_mini).value.sp,
                    letterSpacing = 0.8.sp,
                    minLines = 1
                )
            }
        }
        // Watch progress bar, shown once more than 30 seconds have been watched
        AnimatedVisibility(
            visible = item.progress > 30_000L && !isTrialAccount,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The layout direction is forced to left-to-right so the bar fills from the left even
            // in right-to-left locales.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                // A null progressPercentage becomes 0 through orZero. The indicator reads progress
                // as a fraction from 0 to 1, and the track is the brand colour at 30% alpha.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.padding_smaller),
                            top = dimensionResource(R.dimen.padding_smallest),
                            bottom = dimensionResource(R.dimen.padding_smaller),
                            end = dimensionResource(R.dimen.padding_smaller)
                        ),
                    color = Color(brandColor),
                    backgroundColor = Color(brandColor).copy(alpha = 0.3f),
                    progress = item.progressPercentage.orZero(),
                    strokeCap = StrokeCap.Round
                )
            }
        }
        // The favorite badge sits in the top-end corner and fades in or out as isFavorite changes.
        // It is hidden for trial accounts, just like the progress bar.
        AnimatedVisibility(
            visible = item.isFavorite && !isTrialAccount,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_smaller))
                .align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ComposableSingletons.SportEventItem.favoriteIcon(this)
        }
        // Trial accounts get a dimmed overlay with a subscribers-only note
        if (isTrialAccount) {
            // This overlay is declared after the other children, so it draws over the image,
            // texts, bar and badge. It adds no click handling of its own, so taps still reach the
            // tile's handlers.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.almost_black_95))
            )
            // The fixed width, together with centred alignment, makes the message wrap into a
            // centred block in the middle of the tile.
            Text(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.note_allowed_text_width))
                    .align(Alignment.Center),
                text = stringResource(R.string.for_subscribers_only_message)
                    .uppercase(),
                color = Color.White,
                fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                textAlign = TextAlign.Center,
                lineHeight = dimensionResource(R.dimen.not_allowed_line_height).value.sp
            )
        }
    }
}
