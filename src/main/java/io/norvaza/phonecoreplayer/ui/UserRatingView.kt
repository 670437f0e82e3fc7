/*
 * Draws a three-choice rating bar of dislike, like and double like inside a dark rounded strip
 * that slides open and shut vertically as isRatingOpened changes. Tapping an icon only reports -1,
 * 0 or 1 through setUserRatingCallback. The icon whose value equals currentRating is tinted in the
 * brand colour, so the caller must pass the new rating back in for the highlight to move. While
 * the screen is locked nothing is drawn.
 */
package io.norvaza.phonecoreplayer.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phonecoreplayer.R

/**
 * Milliseconds for the tween, used for both expand and shrink so opening and closing take the same
 * time.
 */
private const val ANIMATION_DURATION = 300

@Composable
fun UserRatingView(
    isScreenLocked: Boolean,
    isRatingOpened: Boolean,
    currentRating: Int?,
    setUserRatingCallback: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val brandColor = Color(getBrandColor(LocalContext.current))
    // One remembered source is shared by all three icons; with indication set to null, taps show
    // no ripple or press effect.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    // Returning here removes the whole Column at once, so locking while the bar is open skips the
    // shrink animation.
    if (isScreenLocked) {
        return
    }

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // On close, the row stays composed and clickable until the shrink animation finishes.
        AnimatedVisibility(
            visible = isRatingOpened, enter = expandVertically(
                animationSpec = tween(ANIMATION_DURATION)
            ), exit = shrinkVertically(
                animationSpec = tween(ANIMATION_DURATION)
            )
        ) {
            // A 100.dp corner radius is clamped to half the row height, so the strip has fully
            // round ends for any row under 200.dp tall.
            Row(
                modifier = Modifier
                    .background(colorResource(id = R.color.dark_gray), RoundedCornerShape(100.dp))
                    .padding(vertical = dimensionResource(id = R.dimen.default_margin_small)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Start-only padding here, horizontal padding on the middle icon and end-only
                // padding on the last give one default_margin between icons and at each edge. A
                // null currentRating, or any value outside -1..1, leaves all icons gray.
                Image(
                    painter = painterResource(id = R.drawable.ic_rating_dislike),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.default_margin))
                        .clickable(
                            interactionSource = mutableInteractionSource, indication = null
                        ) { setUserRatingCallback(-1) },
                    colorFilter = ColorFilter.tint(
                        when (currentRating) {
                            -1 -> brandColor
                            else -> colorResource(id = R.color.gray_disabled)
                        }
                    ),
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_rating_like),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.default_margin))
                        .clickable(
                            interactionSource = mutableInteractionSource, indication = null
                        ) { setUserRatingCallback(0) },
                    colorFilter = ColorFilter.tint(
                        when (currentRating) {
                            // Only 0 highlights the single like.
                            0 -> brandColor
                            else -> colorResource(id = R.color.gray_disabled)
                        }
                    ),
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_rating_double_like),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.default_margin))
                        .clickable(
                            interactionSource = mutableInteractionSource, indication = null
                        ) { setUserRatingCallback(1) },
                    colorFilter = ColorFilter.tint(
                        when (currentRating) {
                            // Only 1 highlights the double like, the top of the -1..1 scale.
                            1 -> brandColor
                            else -> colorResource(id = R.color.gray_disabled)
                        }
                    ),
                )
            }
        }
    }
}
