/*
 * Renders one episode entry of a TV show details list: a thumbnail banner that starts playback,
 * the numbered title with duration and date, an optional download control, a watched toggle and an
 * optional description. TvShowEpisodeItem reads everything it shows from an
 * EpisodeDetailsItemState plus three caller flags, and passes each piece to the private
 * composables below. No state is kept here beyond remembered interaction sources. Every click is
 * forwarded to a caller lambda, so the caller decides what playing, downloading or marking as
 * watched does.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonecoreui.views.NotAllowedContentView
import io.norvaza.phonecoreui.views.RoundedProgressBar
import io.norvaza.phonecoreui.views.UnavailableContentView
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.state.EpisodeDetailsItemState

@Composable
fun TvShowEpisodeItem(
    episodeState: EpisodeDetailsItemState,
    modifier: Modifier = Modifier,
    isItemUnavailable: Boolean,
    isContentAllowed: Boolean,
    allowDownload: Boolean,
    onEpisodePlay: () -> Unit,
    onDownload: () -> Unit,
    onWatchedEpisode: () -> Unit,
) {
    // Children are stacked with a fixed padding_smaller gap: the banner row, then the watched
    // button, then the description when present.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_smaller)),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_normal)),
        ) {
            // The banner's play click is wired straight to onEpisodePlay; in this code neither
            // isItemUnavailable nor isContentAllowed disables it, they only change the overlay
            // drawn over the image.
            EpisodeStateItemBanner(
                imageUrl = episodeState.imageUrl,
                progress = episodeState.progress,
                progressIsShowing = episodeState.progressIsShowing,
                isItemUnavailable = isItemUnavailable,
                isContentAllowed = isContentAllowed,
                onClick = onEpisodePlay
            )
            // Weight 1 gives the text column whatever width is left, so the fixed-size banner and
            // the download icon keep their size and a long title wraps instead of pushing them
            // out.
            EpisodeStateInfo(
                modifier = Modifier
                    .weight(1f),
                title = episodeState.title,
                episodeStateNumber = episodeState.episodeNumber.toString(),
                duration = episodeState.duration,
                date = episodeState.date
            )
            // When downloads are not allowed, the whole download control is left out of the row,
            // not just disabled.
            if (allowDownload) {
                // Only NOT_DOWNLOADED makes the control clickable; for any other status the status
                // view is still drawn but taps do nothing, so onDownload is not called again for
                // an episode already past that state.
                val enabled = episodeState.status == Downloadable.Status.NOT_DOWNLOADED
                // The ripple is unbounded with a radius of icon_size, so the press feedback can
                // spread past the box's own bounds around the icon.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = false,
                                radius = dimensionResource(id = R.dimen.icon_size),
                                color = colorResource(id = R.color.white),
                            ),
                            enabled = enabled,
                            onClick = onDownload
                        )
                ) {
                    DownloadStatusView(episodeState)
                }
            }
        }
        // The label and colour come from looksWatched, but the click always goes to
        // onWatchedEpisode; whether it marks or unmarks is decided by the caller.
        EpisodeStateWatchedButton(
            isWatched = episodeState.looksWatched,
            onClick = onWatchedEpisode
        )
        // Nothing is emitted when the description is null. Otherwise it is limited to 5 lines and
        // cut off with an ellipsis.
        episodeState.description?.let {
            Text(
                text = it,
                color = colorResource(id = R.color.gray),
                fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.4.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
            )
        }
    }
}

@Composable
private fun EpisodeStateItemBanner(
    imageUrl: String?,
    progress: Float,
    progressIsShowing: Boolean,
    isItemUnavailable: Boolean,
    isContentAllowed: Boolean,
    onClick: () -> Unit
) {
    // A fixed-size box clipped to rounded corners; the image and whichever overlay follows are
    // drawn in it in order, so the overlay sits above the image.
    Box(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.banner_image_width))
            .height(dimensionResource(id = R.dimen.banner_image_height))
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.not_allowed_background_radius))),
        contentAlignment = Alignment.TopStart,
    ) {
        // Coil loads the URL with a crossfade; if the load fails, episode_default_poster is shown
        // in place of the thumbnail.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .error(R.drawable.episode_default_poster)
            .build()
        // The image fills the box and is cropped to keep its aspect ratio; it carries the play
        // click with a ripple bounded to the image.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner)))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onClick
                ),
            contentScale = ContentScale.Crop
        )
        // Order matters: unavailability is checked first, so an item that is both unavailable and
        // not allowed shows only UnavailableContentView. The play icon and progress appear only
        // when neither flag applies.
        when {
            isItemUnavailable -> UnavailableContentView()
            !isContentAllowed -> NotAllowedContentView()
            else -> AllowedContent(progress, progressIsShowing)
        }
    }
}

@Composable
private fun EpisodeStateInfo(
    title: String,
    episodeStateNumber: String,
    duration: String,
    date: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The number and title are passed to the dot_splitted_string format in that order; for
        // episodeNumber 3 and title "Pilot" the arguments are "3" then "Pilot".
        Text(
            text = stringResource(
                id = R.string.dot_splitted_string,
                episodeStateNumber,
                title
            ),
            color = colorResource(id = R.color.white),
            fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.15.sp
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_smaller)))
        // Duration and date are joined by the comma_splitted_string format, duration first.
        Text(
            text = stringResource(id = R.string.comma_splitted_string, duration, date),
            color = colorResource(id = R.color.gray),
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
            letterSpacing = 0.4.sp
        )
    }
}

@Composable
private fun EpisodeStateWatchedButton(
    isWatched: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // One colour is shared by the icon and the label: the brand colour from getBrandColor when
    // watched, otherwise grey4.
    val color = if (isWatched) {
        Color(getBrandColor(context))
    } else {
        colorResource(id = R.color.grey4)
    }
    // The whole row, icon and label, is one click target with the default indication.
    Row(
        modifier = Modifier
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_watched_episodes),
            contentDescription = null,
            tint = color
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_normal)))
        // The label switches between the watched text and the mark-as-watched prompt on the same
        // flag as the colour.
        Text(
            text = stringResource(
                id = if (isWatched) R.string.watched else R.string.episode_mark_as_watched
            ),
            color = color,
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp
        )
    }
}

@Composable
private fun AllowedContent(progress: Float, progressIsShowing: Boolean) {
    // Overlay for playable content, filling the banner so its children can align to the centre and
    // the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // An Unspecified tint keeps the drawable's own colours instead of applying the default
        // icon tint.
        Icon(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.episode_details_play_icon_size))
                .align(Alignment.Center),
            painter = painterResource(id = R.drawable.ic_play_circle_outline),
            contentDescription = null,
            tint = Color.Unspecified
        )

        // The gradient and the progress bar are both shown only when progressIsShowing. The
        // gradient is placed first so the bar is drawn on top of it, and both are aligned to the
        // bottom edge.
        if (progressIsShowing) {
            VerticalGradientView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.progress_bar_gradient_height))
                    .align(Alignment.BottomCenter),
                gradientColor = R.color.gray5
            )
            // Padding is applied before the height, so the bar is inset by padding_smaller on each
            // side.
            RoundedProgressBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.padding_smaller))
                    .height(dimensionResource(id = R.dimen.progress_bar_height))
                    .align(Alignment.BottomCenter),
                progress = progress
            )
        }
    }
}
