/*
 * Immutable snapshot of the season picker and its episode list, including the season download
 * button state.
 */
package io.norvaza.phonedetails.state

import io.norvaza.data.entity.tvshow.Season

data class MoreEpisodesState(
    val selectedSeasonNumber: Int?,
    val seasonIsWatched: Boolean,
    val buttonSeasonState: DownloadSeasonButtonState,
    val seasons: List<Season>,
    val episodes: List<EpisodeDetailsItemState>
)
