/*
 * Builds a details-screen banner from a PlayableBannerState: a cropped remote image with a
 * gradient, an optional progress area, a centre action and round back and share buttons. Children
 * of the Box are stacked in declaration order, so later ones draw above earlier ones and get
 * touches first. The isItemUnavailable flag chooses between a full-size locked overlay and the
 * play icon, and it also hides the progress area. All three click handlers come from the caller;
 * these functions keep no state of their own beyond what Compose reads from locals and resources.
 */
package io.norvaza.phonedetails.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.core.utils.orZero
import io.norvaza.phonecoreui.views.LinearProgressBar
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.state.PlayableBannerState
import java.util.Locale

@Composable
fun PlayableItemBannerView(
    state: PlayableBannerState,
    isItemUnavailable: Boolean,
    onBackButtonClick: () -> Unit,
    onShareButtonClick: () -> Unit,
    onBannerCLick: () -> Unit,
    modifier: Modifier = Modifier,
    additionalItemInfo: String? = null
) {
    // Converts the screen width to pixels for the image request: at 411dp and density 2.625,
    // roundToPx turns 1078.875 into 1079.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val screenWidthInPx = with(LocalDensity.current) {
        screenWidth.roundToPx()
    }
    Box(
        modifier
            .height(dimensionResource(R.dimen.details_banner_image_height))
            .fillMaxWidth()
    ) {
        // Drawn first, so everything else is layered over it; the drawable in error() is shown if
        // loading the transformed URL fails.
        AsyncImage(
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    ImageUrlUtils.transformLink(
                        state.imageBanner,
                        screenWidthInPx
                    )
                )
                .crossfade(true)
                .error(R.drawable.player_default_poster)
                .build(),
            contentDescription = null
        )

        // Placed along the bottom edge, under the progress text and bar that follow.
        VerticalGradientView(
            R.color.black,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.player_bottom_gradient_height))
                .align(Alignment.BottomCenter)
        )

        // Shown only while the state asks for progress and the item is available, so an
        // unavailable item never shows a progress bar even when progressIsShowing is true.
        AnimatedVisibility(
            visible = state.progressIsShowing && !isItemUnavailable,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Absolute.Right packs the children against the right edge whatever the layout
                // direction, so a lone time-remaining label still sits on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Absolute.Right,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weight(1f) text takes all width the time label leaves, pushing that
                    // label to the right edge and ending its own text with an ellipsis on one
                    // line.
                    if (additionalItemInfo != null) {
                        // Forces left-to-right layout for this text only, so it begins at the left
                        // even in a right-to-left locale.
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                            Text(
                                modifier = Modifier
                                    .padding(
                                        horizontal = dimensionResource(R.dimen.default_margin),
                                        vertical = dimensionResource(R.dimen.padding_normal)
                                    )
                                    .weight(1f),
                                text = additionalItemInfo,
                                fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                                color = Color.White,
                                textAlign = TextAlign.Left,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                letterSpacing = 0.4f.sp
                            )
                        }
                    }
                    // Skipped when timeRemaining is null; if both texts are absent the row is
                    // empty and only the bar shows.
                    state.timeRemaining?.let {
                        Text(
                            modifier = Modifier
                                .padding(
                                    horizontal = dimensionResource(R.dimen.default_margin),
                                    vertical = dimensionResource(R.dimen.padding_normal)
                                ),
                            text = stringResource(R.string.time_remaining, it),
                            fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                            color = Color.White,
                            textAlign = TextAlign.Right,
                            letterSpacing = 0.4f.sp
                        )
                    }
                }
                // The progress value is passed through orZero before reaching the bar, since the
                // state may hold none.
                LinearProgressBar(
                    state.progressPercentage.orZero(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.progress_bar_height))
                )
            }
        }
        // The locked overlay fills the whole banner and takes the same click handler as the play
        // icon, so a tap anywhere on it calls onBannerCLick.
        if (isItemUnavailable) {
            UnavailablePlayableItem(onBannerCLick)
        } else {
            PlayIconView(R.dimen.icon_big, onBannerCLick, modifier = Modifier.align(Alignment.Center))
        }

        // Declared after the overlay, so the back and share buttons draw above it and stay
        // tappable when the item is unavailable. Padding comes before size, so the margin sits
        // outside the dark circle and outside the touch area; clip precedes clickable, so the
        // ripple stays inside the circle.
        Image(
            painter = painterResource(R.drawable.ic_new_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.default_margin))
                .size(dimensionResource(R.dimen.imdb_icon_width))
                .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                .clip(CircleShape)
                .align(Alignment.TopStart)
                .clickable(onClick = onBackButtonClick),
            contentScale = ContentScale.Inside
        )
        Image(
            painter = painterResource(R.drawable.ic_new_share),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.default_margin))
                .size(dimensionResource(R.dimen.imdb_icon_width))
                .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                .clip(CircleShape)
                .align(Alignment.TopEnd)
                .clickable(onClick = onShareButtonClick),
            contentScale = ContentScale.Inside
        )
    }
}

/**
 * Darkened full-size layer with a lock icon and a label, centred as a group with a fixed gap
 * between them; the whole layer is one click target.
 */
@Composable
fun UnavailablePlayableItem(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_80))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.padding_normal),
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_lock_close),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.details_not_allowed_icon_size))
        )
        // Locale.ROOT makes the upper-casing the same on every device, rather than following rules
        // of the device locale such as Turkish dotted and dotless i.
        Text(
            text = stringResource(R.string.for_subscribers_only_message).uppercase(Locale.ROOT),
            color = Color.White,
            fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.15f.sp
        )
    }
}

/**
 * Play button whose size is given as a dimension resource id, not a measured value, and resolved
 * here with dimensionResource.
 */
@Composable
fun PlayIconView(
    iconSize: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // RippleAlpha takes dragged, focused, hovered and pressed alpha in that order, so a press
    // shows a black ripple at half opacity.
    val ripple = RippleConfiguration(
        color = Color.Black,
        rippleAlpha = RippleAlpha(1.0f, 1.0f, 1.0f, .5f)
    )
    // The ripple setting is provided only around this IconButton, leaving ripples elsewhere on the
    // screen unchanged.
    CompositionLocalProvider(
        LocalRippleConfiguration provides ripple
    ) {
        IconButton(onClick, modifier = modifier) {
            // Color.Unspecified applies no tint, so the drawable keeps its own colours.
            Icon(
                painter = painterResource(R.drawable.ic_play_circle_outline),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(iconSize)),
                tint = Color.Unspecified
            )
        }
    }
}
