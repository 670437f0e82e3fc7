/*
 * Renders one movie poster card for a search grid, sized either to a fixed grid width or to its
 * parent. The movie is read from the provider, and the same snapshot feeds the poster, the click
 * callbacks and two animated overlays: a favourite star and a watch-progress bar. When the account
 * is on trial or the age check fails, both overlays are hidden and the card is dimmed under an
 * uppercase message. On a click, the card's last measured root position is passed to onItemTouch
 * before onItemClick runs.
 */
package io.norvaza.phonesearch.ui.list.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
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
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.brandColor
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonesearch.R

@Composable
fun MovieItem(
    itemProvider: () -> Movie,
    profileAge: Int?,
    onItemClick: (Movie) -> Unit,
    onItemLongClick: (Movie) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    modifier: Modifier = Modifier,
    isFixedWidth: Boolean = false
) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // The safe cast yields null when the context is not an AbsActivity, and the trial check below
    // then compares null with true, which is false.
    val absActivity = context as? AbsActivity
    // Brand colour tints the progress bar and, at 30% alpha, its track.
    val brandColor = context.brandColor

    // The provider is called once per composition, and the click lambdas capture this instance
    // rather than calling the provider again.
    val movie = itemProvider()
    // The card's top-left corner in root coordinates, reported as the touch point on a click.
    var cardPosition by remember { mutableStateOf(Offset.Zero) }
    // Compares the movie's age rating with the profile age, which may be null, and decides whether
    // the restriction message applies.
    val isContentAllowed = isContentAllowed(movie.ageRating, profileAge)

    // Order matters: a trial account shows the subscribers-only text even when the age check also
    // fails. A null result means no overlay, and it is the condition both badges test.
    val messageRes = when {
        absActivity?.isTrialAccount() == true -> R.string.for_subscribers_only_message
        !isContentAllowed -> R.string.not_allowed_text
        else -> null
    }

    // In fixed-width mode the width comes from grid_item_width; otherwise the card fills the
    // parent. In both cases aspectRatio derives the height from the width.
    Box(
        modifier = modifier
            .run { if (isFixedWidth) width(dimensionResource(R.dimen.grid_item_width)) else fillMaxSize() }
            .aspectRatio(0.65789473f)
            .background(colorResource(R.color.black))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)))
    ) {
        // The URL is resized to grid_item_width in pixels even when the card fills its parent. If
        // loading fails, the default film poster is drawn, cropped like a real poster.
        AsyncImage(
            model = ImageUrlUtils.transformLink(
                movie.imageUrl,
                context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { cardPosition = it.positionInRoot() }
                .combinedClickable(
                    onClick = {
                        onItemTouch(cardPosition.x, cardPosition.y)
                        onItemClick(movie)
                    },
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onItemLongClick(movie)
                    }
                ),
            error = painterResource(id = R.drawable.film_default_poster),
            contentScale = ContentScale.Crop
        )
        // The star only appears for favourites with no restriction message, and it fades in and
        // out as either condition changes.
        AnimatedVisibility(
            visible = movie.isFavorite && messageRes == null,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.padding_smaller))
                .align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Icon(imageVector = Icons.Filled.Star, tint = Color.White, contentDescription = null)
        }
        // The bar stays hidden until progress exceeds 30000, so a value of exactly 30000 shows
        // nothing.
        AnimatedVisibility(
            visible = movie.progress > 30000L &&
                    messageRes == null,
            modifier = Modifier
                .align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The vertical gradient from transparent to black, at the bar's gradient height, keeps
            // the bar readable over bright posters.
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.progress_bar_gradient_height))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.transparent),
                                colorResource(R.color.black)
                            )
                        )
                    )
            ) {
                // Forcing left-to-right layout makes the bar fill from the left even in
                // right-to-left locales.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // A null percentage falls back through orZero to 0, so the indicator draws
                    // only its faint brand-coloured track.
                    LinearProgressIndicator(
                        progress = movie.progressPercentage.orZero(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(id = R.dimen.padding_smaller))
                            .align(Alignment.BottomCenter),
                        color = Color(brandColor),
                        backgroundColor = Color(brandColor).copy(alpha = 0.3f),
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
        // This overlay is declared last, so it is drawn over the poster, the star and the progress
        // bar.
        if (messageRes != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.almost_black_95))
            )
            // The font size and line height reuse the numeric value of dimension resources as sp;
            // a resource of 10dp becomes 10sp, so the text scales with the user's font setting.
            Text(
                text = stringResource(id = messageRes).uppercase(),
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.note_allowed_text_width))
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                lineHeight = dimensionResource(id = R.dimen.not_allowed_line_height).value.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
