/*
 * Draws a single status glyph for a downloadable item in Compose. The item's status chooses
 * between a fixed icon for the finished, paused, waiting and failed states and a determinate
 * progress ring while the download runs. The caller's modifier goes to whichever element is drawn,
 * so size and placement come from outside, except for the ring, which also gets a fixed size.
 */
package io.norvaza.downloads.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import io.norvaza.data.interfaces.Downloadable
import io.norvaza.downloads.R
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem

@Composable
fun Status(
    item: DownloadPlayableItem,
    modifier: Modifier = Modifier,
) {
    // Any status not matched below falls to the else branch and draws nothing, leaving the slot
    // empty.
    when (item.status) {
        // Icons carry no content description, so accessibility services skip them.
        Downloadable.Status.SUCCESS -> Image(
            painter = painterResource(id = R.drawable.ic_download_done),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = modifier,
        )

        Downloadable.Status.PAUSED -> Image(
            painter = painterResource(id = R.drawable.ic_motion_photos_paused),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = modifier,
        )

        Downloadable.Status.PENDING -> Image(
            painter = painterResource(id = R.drawable.ic_access_time),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = modifier,
        )

        Downloadable.Status.FAILED -> Image(
            painter = painterResource(id = R.drawable.ic_error_outline),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            modifier = modifier,
        )

        Downloadable.Status.IN_PROGRESS -> {
            val progress = item.downloadProgress
            // A null progress is drawn as 0.0f, an empty ring. The size from the dimension
            // resource is applied after the caller's modifier.
            CircularProgressIndicator(
                progress = progress ?: 0.0f,
                modifier = modifier
                    .progressSemantics()
                    .size(dimensionResource(id = R.dimen.default_margin_more_than_normal)),
                color = colorResource(R.color.white),
                strokeWidth = dimensionResource(id = R.dimen.profile_stroke_width),
                backgroundColor = colorResource(id = R.color.gray_disabled)
            )
        }

        else -> Unit
    }
}
