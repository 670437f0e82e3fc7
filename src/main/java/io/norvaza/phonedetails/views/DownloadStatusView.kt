/*
 * Chooses one icon or a circular progress ring for a download item by reading its status, and its
 * progress fraction while in progress. Most branches tint their drawable with the caller's tint.
 * The failed icon and the progress ring use fixed colour resources instead.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import io.norvaza.data.interfaces.Downloadable.Status
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.interfaces.DownloadItem

@Composable
fun DownloadStatusView(item: DownloadItem, modifier: Modifier = Modifier, tint: Color = Color.White) {
    when (item.status) {
        // With a null content description, accessibility services skip these icons; only the
        // progress ring exposes semantics, through progressSemantics.
        Status.NOT_DOWNLOADED -> Image(
            painter = painterResource(R.drawable.ic_download),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(tint)
        )

        // A null progress is shown as 0f, an empty ring. Otherwise the value passes straight
        // through as the indicator's 0 to 1 fraction, so 0.5f draws half the ring.
        Status.IN_PROGRESS -> CircularProgressIndicator(
            progress = item.downloadProgress ?: 0f,
            modifier = modifier
                .progressSemantics()
                .size(dimensionResource(R.dimen.icon_size))
                .padding(dimensionResource(R.dimen.padding_smallest)),
            color = colorResource(R.color.white),
            strokeWidth = dimensionResource(R.dimen.profile_stroke_width),
            backgroundColor = colorResource(R.color.gray_disabled)
        )

        // The tint parameter is ignored here, so the error icon stays light red whatever colour
        // the caller passes.
        Status.FAILED -> Image(
            painter = painterResource(R.drawable.ic_error_outline),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(colorResource(R.color.light_red))
        )

        Status.PENDING -> Image(
            painter = painterResource(R.drawable.ic_access_time),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(tint)
        )

        Status.PAUSED -> Image(
            painter = painterResource(R.drawable.ic_motion_photos_paused),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(tint)
        )

        Status.SUCCESS -> {
            Image(
                painter = painterResource(R.drawable.ic_download_done),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(tint)
            )
        }
        else -> { }
    }
}
