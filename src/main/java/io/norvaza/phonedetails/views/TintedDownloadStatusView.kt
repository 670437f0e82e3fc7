/*
 * Compose function that renders one icon for a download item's status. Not downloaded, done,
 * failed, pending and paused each get a tinted image, and a download in progress gets a
 * determinate progress ring. Images are tinted with tint, which defaults to white, while the ring
 * takes its colors from resources. The caller's modifier is applied to the progress ring and to
 * the done icon.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import io.norvaza.data.interfaces.Downloadable
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.interfaces.DownloadItem

@Composable
fun TintedDownloadStatusView(
    item: DownloadItem,
    modifier: Modifier = Modifier,
    tint: Color = Color.White
) {
    // Statuses not matched below fall to the empty else branch, so nothing is emitted and the slot
    // stays empty.
    when (item.status) {
        Downloadable.Status.NOT_DOWNLOADED -> {
            // contentDescription is null on every icon here, so accessibility services skip them.
            Image(
                painterResource(id = R.drawable.ic_download),
                contentDescription = null,
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(tint)
            )
        }

        Downloadable.Status.IN_PROGRESS -> {
            // progressSemantics marks the ring as a progress indicator for accessibility. size
            // sets the outer box and padding insets the ring inside it. A null downloadProgress
            // draws an empty ring at 0.
            CircularProgressIndicator(
                modifier = modifier
                    .progressSemantics()
                    .size(dimensionResource(id = R.dimen.icon_size))
                    .padding(dimensionResource(id = R.dimen.padding_smallest)),
                color = colorResource(R.color.white),
                strokeWidth = dimensionResource(R.dimen.profile_stroke_width),
                progress = (item.downloadProgress ?: 0f),
                backgroundColor = colorResource(R.color.gray_disabled)
            )
        }

        // ContentScale.Inside only scales the drawable down to fit the bounds, never up.
        Downloadable.Status.SUCCESS -> {
            Image(
                painterResource(id = R.drawable.ic_download_done),
                modifier = modifier,
                contentDescription = null,
                colorFilter = ColorFilter.tint(tint),
                contentScale = ContentScale.Inside
            )
        }

        Downloadable.Status.FAILED -> {
            Image(
                painterResource(id = R.drawable.ic_error_outline),
                contentDescription = null,
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(tint)
            )
        }

        Downloadable.Status.PENDING -> {
            Image(
                painterResource(id = R.drawable.ic_access_time),
                contentDescription = null,
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(tint)
            )
        }

        Downloadable.Status.PAUSED -> {
            Image(
                painterResource(id = R.drawable.ic_motion_photos_paused),
                contentDescription = null,
                colorFilter = ColorFilter.tint(tint),
                contentScale = ContentScale.Inside
            )
        }

        else -> {
            // Do nothing
        }
    }
}
