/*
 * Checks how TvShow.tvShowWatchedStatus combines the watched flags and playback progress of its
 * episodes into a single status for the show.
 */
package io.norvaza.core.utils

import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.WatchedStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class WatchedStatusTest {

    /**
     * Builds a one-season show with one episode per pair, numbered from 1 in order. Each pair
     * supplies the episode's looksWatched flag and its progress in milliseconds.
     */
    private fun show(vararg episodes: Pair<Boolean?, Long>) = TvShow(
        id = "show",
        title = "Show",
        seasons = mutableListOf(Season(0, 1, episodes.mapIndexed { i, (watched, progress) ->
            Episode(title = "e$i", tvShowId = "show", seasonNumber = 1, episodeNumber = i + 1, tvShowTitle = "Show",
                progress = progress, looksWatched = watched)
        }.toMutableList()))
    )

    @Test
    fun aShowIsWatchedOnlyWhenEveryEpisodeIs() {
        assertEquals(WatchedStatus.WATCHED, show(true to 0L, true to 0L).tvShowWatchedStatus)
        // Half a minute into any episode marks a show that is not fully watched as started.
        assertEquals(WatchedStatus.UNWATCHED_EPISODES, show(true to 0L, null to 30_000L).tvShowWatchedStatus)
        // 29 999 ms is just under the half-minute and the other episode has no progress, so the
        // show counts as not watched at all.
        assertEquals(WatchedStatus.NOT_WATCHED, show(false to 29_999L, null to 0L).tvShowWatchedStatus)
    }
}
