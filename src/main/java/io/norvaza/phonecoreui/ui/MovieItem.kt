/*
 * Draws one movie poster card for a grid. It shows the poster image, a favorite badge, a
 * watch-progress bar, and a dark overlay with a note when the movie is blocked for trial accounts
 * or by the profile's age rating. A remembered offset records where the poster sits in the root
 * layout after each layout pass. On click, the card reports that offset through onItemTouch and
 * then calls onItemClick. On long click, it gives haptic feedback and then calls onItemLongClick.
 */
package io.norvaza.phonecoreui.ui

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
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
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

import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.movie.Movie
import io.norvaza.phonecoreui.AbsActivity
import io.norvaza.phonecoreui.R

/**
 * When isContentUnavailable is not passed, it is true only if the current context is an
 * AbsActivity whose isTrialAccount() returns true; any other context gives false.
 */
@Composable
fun MovieItem(
    itemProvider: () -> Movie,
    profileAge: Int?,
    onItemClick: (Movie) -> Unit,
    onItemLongClick: (Movie) -> Unit,
    onItemTouch: (Float, Float) -> Unit,
    modifier: Modifier = Modifier,
    isFixedWidth: Boolean = false,
    isContentUnavailable: Boolean = (LocalContext.current as? AbsActivity)?.isTrialAccount() ?: false,
) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current

    val brandColor = context.getBrandColor()

    // The provider is read once per composition, so the image, badges, overlay and click callbacks
    // all use the same Movie instance.
    val movie = itemProvider()
    val allowedContent = isContentAllowed(movie.ageRating, profileAge)

    // The trial check comes before the age check. A trial account therefore sees the
    // subscribers-only message even when the age rating would also block the movie. A null result
    // means the movie is shown normally.
    val notAllowedNoteRes = when {
        isContentUnavailable -> R.string.for_subscribers_only_message
        !allowedContent -> R.string.not_allowed_text
        else -> null
    }

    // Remembered across recompositions and set by onGloballyPositioned below. It stays Offset.Zero
    // until the first layout pass, so a click before that reports (0, 0).
    var cardPosition by remember { mutableStateOf(Offset.Zero) }

    // The aspect ratio that follows derives height from this width. For example, a 100dp width
    // gives a height of 100 × 1.52 = 152dp.
    val widthModifier = if (isFixedWidth) {
        Modifier.width(dimensionResource(R.dimen.grid_item_width))
    } else {
        Modifier.fillMaxSize()
    }

    Box(
        modifier = modifier
            .then(widthModifier)
            .aspectRatio(1f / 1.52f)
            .background(colorResource(R.color.black))
    ) {
        // The image URL is always sized to the grid_item_width pixel size, even when the card
        // fills its parent. The click and long-click handlers sit on this image, not on the outer
        // Box. If loading fails, the default poster drawable is shown.
        AsyncImage(
            model = ImageUrlUtils.transformLink(
                movie.imageUrl,
                context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
            ),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)))
                .fillMaxSize()
                .onGloballyPositioned { layoutCoordinates ->
                    cardPosition = layoutCoordinates.positionInRoot()
                }
                .combinedClickable(
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onItemLongClick(movie)
                    },
                    onClick = {
                        val touchPosition = cardPosition + Offset(x = 0f, y = 0f)
                        onItemTouch(touchPosition.x, touchPosition.y)
                        onItemClick(movie)
                    },
                ),
            error = painterResource(R.drawable.film_default_poster),
            contentScale = ContentScale.Crop,
        )

        // The badge is hidden whenever a blocking note is shown, even if the movie is a favorite.
        AnimatedVisibility(
            visible = movie.isFavorite && notAllowedNoteRes == null,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_smaller))
                .align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            FavoriteIcon()
        }

        // The bar shows only when progress is strictly above 30_000: a value of 30_000 hides it,
        // 30_001 shows it. Like the badge, it is suppressed whenever a note is shown.
        AnimatedVisibility(
            visible = movie.progress > 30_000L && notAllowedNoteRes == null,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The gradient runs from transparent to black behind the bar, so the bar stays
            // readable over the bottom of the poster.
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.progress_bar_gradient_height))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.transparent),
                                colorResource(R.color.black),
                            )
                        )
                    )
            ) {
                // Forcing left-to-right keeps the bar filling from the left even when the app runs
                // in a right-to-left layout.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // The track uses the brand color at 30% alpha, and the filled part uses the
                    // full brand color.
                    LinearProgressIndicator(
                        progress = movie.progressPercentage.orZero(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.padding_smaller))
                            .align(Alignment.BottomCenter),
                        color = Color(brandColor),
                        backgroundColor = Color(brandColor).copy(alpha = 0.3f),
                        strokeCap = StrokeCap.Round,
                    )
                }
            }
        }

        // The overlay is drawn after the image, badge and bar, so it sits on top of the whole card
        // and dims it.
        if (notAllowedNoteRes != null) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.default_margin_ultra_small)))
                    .fillMaxSize()
                    .background(colorResource(R.color.almost_black_95))
            )

            // uppercase() with no locale argument uses the root locale for case mapping.
            val note = stringResource(notAllowedNoteRes).uppercase()

            // fontSize and lineHeight reuse the numeric value of dimension resources as sp. For
            // example, a 10dp resource becomes 10.sp, so the text still follows the user's font
            // scaling.
            Text(
                text = note,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.note_allowed_text_width))
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                textAlign = TextAlign.Center,
                lineHeight = dimensionResource(R.dimen.not_allowed_line_height).value.sp,
            )
        }
    }
}
