/*
 * Three fixed looks for the season download button. Each one bundles a string, a color and a
 * drawable resource, so the view can style itself from one state object.
 */
package io.norvaza.phonedetails.state

import io.norvaza.phonedetails.R

sealed class DownloadSeasonButtonState(
    val textRes: Int,
    val colorRes: Int,
    val drawableRes: Int,
) {
    object Download : DownloadSeasonButtonState(
        R.string.button_download_season,
        R.color.white,
        R.drawable.ic_download
    )

    /**
     * Uses the same icon as Download, so only the text and gray color show that a download is in
     * progress.
     */
    object Downloading : DownloadSeasonButtonState(
        R.string.downloading_status,
        R.color.gray,
        R.drawable.ic_download
    )

    object Downloaded : DownloadSeasonButtonState(
        R.string.downloaded_message,
        R.color.gray,
        R.drawable.ic_downloaded
    )
}
