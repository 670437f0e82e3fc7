/*
 * Draws the app's bottom navigation bar in Jetpack Compose from a BottomBarState: Home, Search, an
 * optional Downloads tab and a Profile tab, each taking an equal share of the width. BottomBar
 * highlights the tab that matches enabledTab and passes taps to onItemClick. It keeps no selection
 * of its own, so the highlight moves only when the caller supplies a new state. Each item fades
 * its tint between the brand color and a gray through getAnimatedColor and styles its label
 * through getBottomBarTextStyle. The Downloads item also carries a small badge from
 * DownloadStatusView that reflects the download flags in the state.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import coil.compose.AsyncImage
import io.norvaza.core.stateflow.BottomBarState
import io.norvaza.core.utils.BottomBarTab
import io.norvaza.core.utils.getBrandColor
import io.norvaza.playberry.R

@Composable
fun BottomBar(
    bottomBarState: BottomBarState,
    onItemClick: (BottomBarTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read once here and handed to every item, because each one calls getBrandColor
    // on it.
    val context = LocalContext.current
    // A single interaction source is remembered across recompositions and shared by every
    // clickable item. Because indication is null, a tap shows no ripple or other press feedback.
    val source = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.bottom_bar_height))
            .background(
                color = colorResource(R.color.light_black),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Every item uses weight(1f), so the items split the row evenly: thirds when Downloads is
        // hidden, quarters when it is shown.
        GeneralBottomBarItem(
            context = context,
            textRes = R.string.button_home,
            iconRes = R.drawable.ic_tab_bar_home,
            isEnabled = bottomBarState.enabledTab == BottomBarTab.HOME,
            modifier = Modifier.weight(1f).clickable(interactionSource = source, indication = null) {
                onItemClick(BottomBarTab.HOME)
            },
        )

        GeneralBottomBarItem(
            context = context,
            textRes = R.string.button_search,
            iconRes = R.drawable.ic_tab_bar_search,
            isEnabled = bottomBarState.enabledTab == BottomBarTab.SEARCH,
            modifier = Modifier.weight(1f).clickable(interactionSource = source, indication = null) {
                onItemClick(BottomBarTab.SEARCH)
            },
        )

        // When downloads are not allowed, the Downloads item is left out of composition entirely,
        // and the remaining items widen to fill its space.
        if (bottomBarState.allowDownload) {
            DownloadsBottomBarItem(
                context = context,
                state = bottomBarState,
                modifier = Modifier.weight(1f).clickable(interactionSource = source, indication = null) {
                    onItemClick(BottomBarTab.DOWNLOADS)
                },
            )
        }

        ProfileSettingsBottomBarItem(
            context = context,
            avatarUrl = bottomBarState.profileAvatarUrl,
            isEnabled = bottomBarState.enabledTab == BottomBarTab.PROFILE_SETTINGS,
            modifier = Modifier.weight(1f).clickable(interactionSource = source, indication = null) {
                onItemClick(BottomBarTab.PROFILE_SETTINGS)
            },
        )
    }
}

@Composable
private fun GeneralBottomBarItem(
    context: Context,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // One animated color tints both the icon and the label, so they fade together when this tab
    // gains or loses the highlight.
    val color = getAnimatedColor(
        enabled = isEnabled,
        enabledColor = Color(context.getBrandColor()),
        disabledColor = colorResource(id = R.color.gray_disabled),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.default_margin_small))
                .size(dimensionResource(R.dimen.default_margin_big)),
            tint = color,
        )

        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.stroke_width)
            ),
            style = getBottomBarTextStyle(color)
        )
    }
}

@Composable
private fun DownloadsBottomBarItem(
    context: Context,
    state: BottomBarState,
    modifier: Modifier = Modifier,
) {
    val color = getAnimatedColor(
        enabled = state.enabledTab == BottomBarTab.DOWNLOADS,
        enabledColor = Color(context.getBrandColor()),
        disabledColor = colorResource(id = R.color.gray_disabled),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box stacks the status badge over the icon instead of placing it in the column's
        // vertical flow.
        Box {
            Icon(
                painter = painterResource(R.drawable.ic_tab_bar_downloads),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.default_margin_small))
                    .size(dimensionResource(R.dimen.default_margin_big))
                    .align(Alignment.Center),
                tint = color,
            )

            // The badge is aligned to the top centre and then padded from the start by the largest
            // margin. This pushes it up and to the right of the icon, like a corner badge.
            DownloadStatusView(
                context = context,
                state = state,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.default_margin_super_big),
                        top = dimensionResource(R.dimen.default_margin_ultra_small),
                    )
                    .size(dimensionResource(R.dimen.default_margin))
                    .align(Alignment.TopCenter),
            )
        }

        Text(
            text = stringResource(R.string.downloads),
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.stroke_width)
            ),
            style = getBottomBarTextStyle(color)
        )
    }
}

@Composable
private fun ProfileSettingsBottomBarItem(
    context: Context,
    avatarUrl: String?,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // The label fades to gray when the tab is not selected.
    val textColor = getAnimatedColor(
        enabled = isEnabled,
        enabledColor = Color(context.getBrandColor()),
        disabledColor = colorResource(id = R.color.gray_disabled),
    )

    // The border fades to transparent rather than gray, so the ring around the avatar disappears
    // completely when this tab is not selected.
    val borderColor = getAnimatedColor(
        enabled = isEnabled,
        enabledColor = Color(context.getBrandColor()),
        disabledColor = colorResource(id = R.color.transparent),
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // If loading the avatar fails, the offline default drawable is shown in its place. Crop
        // scaling fills the square with the image.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.default_margin_small),
                )
                .size(dimensionResource(R.dimen.default_margin_big))
                .drawBehind {
                    // With no radius given, the circle's radius is half the smaller side of the
                    // square. The 10-pixel stroke is centred on that edge, so its outer half falls
                    // outside the image bounds. The width is in pixels, not dp, so the ring looks
                    // thinner on denser screens.
                    drawCircle(
                        color = borderColor,
                        center = this.center,
                        style = Stroke(
                            width = 10f,
                        )
                    )
                },
            error = painterResource(id = R.drawable.avatar_default_offline),
            contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(R.string.button_profile),
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.stroke_width)
            ),
            style = getBottomBarTextStyle(textColor)
        )
    }
}

@Composable
private fun DownloadStatusView(
    context: Context,
    state: BottomBarState,
    modifier: Modifier = Modifier,
) {
    // The branches are checked in order and the first match wins. For example, a state with
    // isAllPaused true and currentProgress 40.0 shows the pause badge, not the progress ring. If
    // no branch matches, nothing is drawn.
    when {
        state.nothingToShow -> Unit

        state.isAllPaused -> {
            Image(
                painter = painterResource(R.drawable.ic_download_pause),
                contentDescription = null,
                modifier = modifier.background(
                    color = Color(context.getBrandColor()),
                    shape = CircleShape,
                ),
            )
        }

        state.currentProgress != null -> {
            // Ring outline with a pie-shaped arc filled in proportion to the progress.
            Canvas(
                modifier = modifier,
            ) {
                // With no radius given, the ring takes half the canvas's smaller side; the arc
                // takes the same size, so both follow the modifier's size.
                val circleSize = size.minDimension
                // The radius is used only to place the arc's bounding square so that it shares the
                // ring's centre.
                val radius = circleSize / 2
                // The ring uses the same brand color as the wedge, drawn as a thin 2.5-pixel
                // outline.
                drawCircle(
                    color = Color(context.getBrandColor()),
                    style = Stroke(
                        width = 2.5f,
                    )
                )

                // A start angle of -90 degrees puts the wedge's origin at twelve o'clock, and it
                // sweeps clockwise. currentProgress is treated as a percentage: 25.0 gives 360 *
                // 25 / 100 = 90 degrees, a quarter wedge from twelve to three o'clock. Setting
                // useCenter to true closes the arc through the centre, which makes it a filled pie
                // slice.
                drawArc(
                    color = Color(context.getBrandColor()),
                    startAngle = (-90).toFloat(),
                    sweepAngle = (360 * (state.currentProgress ?: 0.0) / 100).toFloat(),
                    useCenter = true,
                    topLeft = Offset(
                        x = this.center.x - radius,
                        y = this.center.y - radius,
                    ),
                    size = Size(
                        width = circleSize,
                        height = circleSize,
                    )
                )
            }
        }

        state.isAnyFailed -> {
            Image(
                painter = painterResource(R.drawable.ic_bottom_bar_download_error),
                contentDescription = null,
                modifier = modifier,
            )
        }

        // The checkmark appears only when all downloads succeeded and the state also asks for the
        // success status to be shown. If either flag is false, the badge area stays empty.
        state.isAllSuccess && state.showDownloadSuccessStatus -> {
            Image(
                painter = painterResource(R.drawable.ic_checkmark),
                contentDescription = null,
                modifier = modifier.background(
                    color = Color(context.getBrandColor()),
                    shape = CircleShape,
                ),
            )
        }
    }
}

/**
 * The size comes from a dimen resource as a Dp value. Its raw number is reused as sp, so a 10dp
 * resource becomes 10sp and follows the user's font scale.
 */
@Composable
private fun getBottomBarTextStyle(color: Color): TextStyle {
    return TextStyle(
        color = color,
        fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
    )
}

@Composable
private fun getAnimatedColor(
    enabled: Boolean,
    enabledColor: Color,
    disabledColor: Color,
): Color {
    // The returned color moves toward the target over 300 ms each time the target changes. On
    // first composition it starts at the target with no animation, so the selected tab appears
    // highlighted right away.
    return animateColorAsState(
        targetValue = if (enabled) enabledColor else disabledColor,
        animationSpec = tween(
            durationMillis = 300,
        ),
        label = ""
    ).value
}
