package io.norvaza.data

import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.TvShowAndEpisodes
import io.norvaza.data.entity.map
import org.junit.Assert.assertEquals
import org.junit.Test

class TvShowSeasonsTest {

    private fun episode(season: Int, number: Int) =
        TvShow.Episode(title = "e$number", seasonNumber = season, episodeNumber = number, tvShowTitle = "Show", tvShowId = "s")

    @Test
    fun seasonsAndCoordinatesAreZeroBasedPositions() {
        val show = TvShowAndEpisodes(TvShow("s", "Show"), listOf(episode(3, 5), episode(1, 2), episode(3, 1))).map()

        assertEquals(listOf(0, 1), show.seasons.map { it.index })
        assertEquals(listOf(1, 3), show.seasons.map { it.number })
        assertEquals(listOf(1, 5), show.seasons[1].episodes.map { it.episodeNumber })
        assertEquals(TvShow.Coordinates(1, 1), show.seasons[1].episodes[1].coordinates)
    }
}
