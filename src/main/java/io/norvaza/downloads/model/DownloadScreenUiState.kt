/*
 * Snapshot of the downloads screen: the top-level download list, the selection-mode flags, and the
 * seasons and episodes of the TV show that was clicked.
 */
package io.norvaza.downloads.model

import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadListItem

data class DownloadScreenUiState(
    val isEmpty: Boolean,
    val isInSelectMode: Boolean,
    val isAllSelected: Boolean,
    val isAnySelected: Boolean,
    val downloads: List<DownloadListItem>,
    val clickedTvShow: TvShowDownloadCompose?,
    val seasonsAndEpisodes: List<DownloadListItem>,
    val hasEpisodes: Boolean,
    val shouldScroll: Boolean
)
