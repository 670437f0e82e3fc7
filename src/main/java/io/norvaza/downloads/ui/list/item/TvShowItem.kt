/*
 * Draws one TV show row in the downloads list: an optional checkbox, a banner with episode and
 * status text, and a trailing chevron. The row does not hold its own selection state; the caller
 * supplies isInSelectMode and item.isSelected, and taps and long presses go back through the
 * callbacks. Clicks choose among selecting, opening and showing the age-restriction dialog, in
 * that order of precedence. The checkbox and the chevron swap visibility with staggered timings,
 * so that only one of them is on screen at a time.
 */
package io.norvaza.downloads.ui.list.item

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norvaza.core.utils.getBrandColor
import io.norvaza.core.utils.isContentAllowed
import io.norvaza.downloads.R
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.utils.getDownloadingCount
import io.norvaza.downloads.utils.getTvShowEpisodeCountString
import io.norvaza.downloads.utils.getTvShowStatusString
import io.norvaza.phonecoreui.utils.showNotAllowedContentDialog
import io.norvaza.phonecoreui.views.NotAllowedContentView

/**
 * The chevron is shown only outside select mode. It has the AnimatedVisibilityScope receiver so it
 * can be passed straight as AnimatedVisibility content. Its null contentDescription marks it as
 * decorative, since the whole row carries the click.
 */
private val EndAction: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_chevron_right),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.default_margin_big)),
        contentScale = ContentScale.Inside,
    )
}

/**
 * The row is fully controlled: a tap in select mode only reports the item through onCheckboxClick,
 * and the caller must recompose with a new item.isSelected for the checkbox to change.
 */
@Composable
fun TvShowItem(
    item: TvShowDownloadCompose,
    toggleSelectModeCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    onTvShowClick: (TvShowDownloadCompose) -> Unit,
    profileAge: Int?,
    isInSelectMode: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // It is remembered so that the same interaction source, and with it any ripple in progress,
    // survives recomposition of the row.
    val interactionSource = remember { MutableInteractionSource() }
    val grayRippleColor = colorResource(id = R.color.gray_ripple)
    // The result is computed once per composition. It drives both the click branch and the
    // restriction overlay, so the two stay consistent.
    val isContentAllowed = isContentAllowed(
        item.ageRating,
        profileAge
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.download_card_height))
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(color = grayRippleColor),
                onLongClick = {
                    if (!isInSelectMode) {
                        // A long press outside select mode does three things in order: it gives
                        // haptic feedback, switches on select mode, and selects this item, so the
                        // pressed row starts out selected. A long press that is already in select
                        // mode is ignored.
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        toggleSelectModeCallback()
                        onCheckboxClick(item)
                    }
                },
                onClick = {
                    if (isInSelectMode) {
                        // In select mode a tap always toggles selection. The age check is skipped
                        // here, so restricted shows can still be selected.
                        onCheckboxClick(item)
                    } else if (isContentAllowed) {
                        onTvShowClick(item)
                    } else {
                        // When content is not allowed, a dialog is shown instead of navigating, so
                        // a restricted show is never opened from this row.
                        showNotAllowedContentDialog(context)
                    }
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Section: Checkbox
        AnimatedVisibility(
            visible = isInSelectMode,
            enter = expandHorizontally(
                animationSpec = tween(
                    durationMillis = 400,
                    delayMillis = 400
                )
            ),
            exit = shrinkHorizontally(animationSpec = tween(durationMillis = 400))
        ) {
            // The checkbox is placed inside AnimatedVisibility. On entering select mode it waits
            // 400ms and then expands over 400ms, which is 400–800ms, while the chevron has already
            // shrunk out by 200ms. On leaving select mode it shrinks over the first 400ms, and the
            // chevron then returns during 400–600ms.
            val isSelected = item.isSelected
            val grayDisabledColor = colorResource(id = R.color.gray_disabled)
            val colorPrimaryColor = colorResource(id = R.color.colorPrimary)
            // The checked colour comes from getBrandColor(context) and is wrapped in Color(...).
            // Only the unchecked colour and the checkmark colour come from app resources.
            val checkboxColors = CheckboxDefaults.colors(
                checkedColor = Color(getBrandColor(context)),
                uncheckedColor = grayDisabledColor,
                checkmarkColor = colorPrimaryColor
            )
            // The new checked value is ignored, and the handler reports the item instead. The
            // displayed state changes only when the caller updates isSelected.
            Checkbox(
                checked = isSelected,
                onCheckedChange = { onCheckboxClick(item) },
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.default_margin)
                    )
                    .size(18.dp),
                colors = checkboxColors
            )
        }

        // Section: Banner with tv show info
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Banner
            val lightBlackColor = colorResource(id = R.color.light_black)
            // The banner has a fixed size. The middle Row's weight(1f) makes it and the info
            // column take whatever width the checkbox and chevron leave, so they slide as those
            // two animate.
            Card(
                modifier = Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.banner_image_width),
                        height = dimensionResource(id = R.dimen.download_banner_image_height)
                    ),
                backgroundColor = lightBlackColor
            ) {
                // The paint modifier draws the default poster before the image content, so the
                // poster fills the bounds wherever the async image has not drawn. FillBounds
                // stretches both to the card size without keeping the aspect ratio.
                AsyncImage(
                    model = item.bannerUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .background(
                            color = colorResource(id = R.color.light_black),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner))
                        )
                        .paint(
                            painterResource(R.drawable.episode_default_poster),
                            contentScale = ContentScale.FillBounds,
                        ),
                    contentScale = ContentScale.FillBounds
                )

                // Section: Age restriction
                if (!isContentAllowed) {
                    // It is declared after the image inside the card, so the restriction view is
                    // drawn on top of the banner.
                    NotAllowedContentView()
                }
            }

            // Tv show info
            Column(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.default_margin_small)
                    )
                    .width(160.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title
                Text(
                    text = item.title,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.15.sp
                    )
                )

                // Status
                val downloadingEpisodeCount = getDownloadingCount(item)
                // The status line appears only while at least one episode is counted as
                // downloading; with a count of zero the column holds just the title and the
                // episode count.
                if (downloadingEpisodeCount > 0) {
                    // The string is built from the count already computed, so the count is not
                    // worked out a second time for the text.
                    val tvShowStatusString = getTvShowStatusString(
                        downloadingEpisodeCount,
                        item
                    )
                    // TextDirection.Content sets the direction from the text itself, so
                    // mixed-script status strings lay out correctly regardless of the surrounding
                    // locale.
                    Text(
                        text = tvShowStatusString,
                        modifier = Modifier.padding(
                            top = dimensionResource(id = R.dimen.default_margin_ultra_small)
                        ),
                        style = TextStyle(
                            color = colorResource(id = R.color.gray_disabled),
                            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.4.sp,
                            textDirection = TextDirection.Content
                        )
                    )
                }

                // Episode count
                val episodeCountString = getTvShowEpisodeCountString(item)
                // An empty episode-count string hides the line completely, including its top
                // padding, instead of leaving a blank gap.
                if (episodeCountString.isNotEmpty()) {
                    // This uses the same style as the status line, so the two secondary lines look
                    // identical when both are shown.
                    Text(
                        text = episodeCountString,
                        modifier = Modifier.padding(
                            top = dimensionResource(id = R.dimen.default_margin_ultra_small)
                        ),
                        style = TextStyle(
                            color = colorResource(id = R.color.gray_disabled),
                            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = 0.4.sp,
                            textDirection = TextDirection.Content
                        )
                    )
                }
            }
        }

        // Section: Forward button
        AnimatedVisibility(
            visible = !isInSelectMode,
            enter = expandHorizontally(
                animationSpec = tween(
                    durationMillis = 200,
                    delayMillis = 400
                )
            ) + fadeIn(
                animationSpec = tween(
                    durationMillis = 200,
                    delayMillis = 400
                ),
                initialAlpha = 0.0f
            ),
            exit = shrinkHorizontally(
                animationSpec = tween(
                    durationMillis = 200
                )
            ) + fadeOut(
                animationSpec = tween(
                    durationMillis = 200
                ),
                targetAlpha = 0.0f
            ),
            content = EndAction
        )
    }
}
