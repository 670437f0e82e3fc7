package io.norvaza.downloads.model.compose

import io.norvaza.downloads.model.interfaces.DownloadListItem

/**
 * A section header in the downloads list (movies, TV shows, sport events).
 */
data class DownloadHeaderListItem(
    val title: String
) : DownloadListItem
