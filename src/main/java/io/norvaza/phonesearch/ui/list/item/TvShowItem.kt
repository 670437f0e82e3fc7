/*
 * Renders one TV show poster card that loads the poster image, handles click and long-click, and
 * may draw an overlay on top. The show comes from itemProvider, and two values are worked out
 * before any layout: notAllowedText and stripText. notAllowedText decides whether a dark blocking
 * veil covers the card. When it is non-null, it also hides the favorite slot and the
 * watched-status strip. Between layout and input, the image records the card's root position on
 * each placement, and a click reads that stored position.
 */
package io.norvaza.phonesearch.ui.list.item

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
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
import io.norvaza.phonesearch.R
import java.util.Locale

/**
 * itemProvider is called once per composition. isFixedWidth switches between a fixed grid width
 * and filling the space the caller's modifier gives.
 */
@Composable
fun TvShowItem(
    itemProvider: () -> TvShow,
    profileAge: Int?,
    onItemClick: (TvShow) -> Unit,
    onItemLongClick: (TvShow) -> Unit,
    onItemTouch: (x: Float, y: Float) -> Unit,
    modifier: Modifier = Modifier,
    isFixedWidth: Boolean = false
) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // The cast yields null when the context is not an AbsActivity. In that case the trial check
    // below is false, and only the age rule can block the card.
    val absActivity = context as? AbsActivity

    val item = itemProvider()
    // The card's top-left corner in root coordinates, reported as the touch point on a click.
    var cardPosition by remember { mutableStateOf(Offset.Zero) }

    // The trial check comes first, so a trial account sees the subscriber message even when the
    // age rating is allowed. Null means the card is shown normally.
    val notAllowedText = when {
        absActivity?.isTrialAccount() == true -> R.string.for_subscribers_only_message
        !isContentAllowed(item.ageRating, profileAge) -> R.string.not_allowed_text
        else -> null
    }

    // Only WATCHED and UNWATCHED_EPISODES produce a strip. Any other status leaves stripText null,
    // and no gradient or label is drawn.
    val stripText = when (item.watchedStatus) {
        WatchedStatus.WATCHED -> R.string.watched
        WatchedStatus.UNWATCHED_EPISODES -> R.string.card_unwatched_episodes
        else -> null
    }

    // Either the app locale, which may be null, or the default locale being Russian is enough for
    // the smaller 10sp label. Otherwise the label uses 12sp.
    val fontSize = if (
        LocaleUtils.locale?.language == "ru" || LocaleUtils.defaultLocale.language == "ru"
    ) 10.sp else 12.sp

    // In the non-fixed case the card fills its bounds. The aspectRatio below then sets height from
    // width.
    val width = if (isFixedWidth) Modifier.width(dimensionResource(R.dimen.grid_item_width)) else Modifier.fillMaxSize()

    // The 250:380 ratio means a card 250 px wide is 380 px tall. The rounded clip applies to the
    // poster and every overlay drawn inside this Box.
    Box(
        modifier =
        modifier
            .then(width)
            .aspectRatio(250f / 380f)
            .background(
                color = colorResource(R.color.black)
            )
            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.default_rounded_corner)))
    ) {
        // The requested image width is always grid_item_width in pixels, whether or not
        // isFixedWidth is set.
        val url =
            ImageUrlUtils.transformLink(
                item.imageUrl,
                context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
            )
        val placeholder = painterResource(R.drawable.film_default_poster)
        // Coil shows the placeholder only when loading fails, and ContentScale.Crop fills the card
        // without distortion. Clicks are handled here on the image. onItemTouch gets the stored
        // top-left position before onItemClick runs, and a long-click triggers haptic feedback
        // before onItemLongClick.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier =
            Modifier
                .fillMaxSize()
                .onGloballyPositioned { cardPosition = it.positionInRoot() }
                .combinedClickable(onLongClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onItemLongClick(item)
                }, onClick = {
                    onItemTouch(cardPosition.x, cardPosition.y)
                    onItemClick(item)
                }),
            contentScale = ContentScale.Crop,
            error = placeholder,
        )

        AnimatedVisibility(
            visible = item.isFavorite && notAllowedText == null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(dimensionResource(R.dimen.padding_smaller)),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
        }

        // The strip requires both a status label and no blocking message. That keeps it from
        // showing through the veil.
        if (stripText != null && notAllowedText == null) {
            // The gradient fills the bottom half, fading from transparent to black. This keeps the
            // white label readable over any poster.
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                        .background(
                            brush =

                                Brush.verticalGradient(
                                    listOf(
                                        colorResource(R.color.transparent),
                                        colorResource(R.color.black)
                                    )
                                )


                        )
                        .align(Alignment.BottomCenter)
            )

            // The label is at most two lines and is ellipsized beyond that. Its font size is the
            // locale-dependent value chosen above.
            Text(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = dimensionResource(R.dimen.padding_smaller), vertical = dimensionResource(R.dimen.padding_normal)),
                text = stringResource(stripText),
                color = Color.White,
                letterSpacing = 0.4.sp,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.caption
            )
        }

        // The veil is composed after the poster, so it is drawn on top of it.
        if(notAllowedText != null) {
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(
                            colorResource(R.color.almost_black_95)
                        )
            )

            // Locale.ROOT keeps uppercasing independent of the device locale. Dimension values are
            // reused as sp numbers, so 10dp becomes 10sp.
            Text(
                modifier =
                    Modifier
                        .width(dimensionResource(R.dimen.note_allowed_text_width))
                        .align(Alignment.Center),
                text = stringResource(notAllowedText).uppercase(Locale.ROOT),
                fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                lineHeight = dimensionResource(R.dimen.not_allowed_line_height).value.sp,
            )
        }
    }
}
