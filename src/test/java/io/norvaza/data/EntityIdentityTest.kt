/*
 * Checks equality and hashing of download entities and TV show episodes, using hash sets to show
 * that equal objects take a single entry and distinct episodes take two.
 */
package io.norvaza.data

import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/**
 * Entities that compare equal hash alike, and distinct episodes have distinct ids, so hash sets and
 * maps hold each item once.
 */
class EntityIdentityTest {

    @Test
    fun downloadsThatAreEqualHashAlike() {
        val episode = EpisodeDownload(title = "Pilot", tvShowId = "s1", seasonNumber = 1, episodeNumber = 2, tvShowTitle = "Show")
        // Title and description differ, yet the copies must stay equal, so equality for
        // EpisodeDownload leaves those fields out. A renamed download therefore remains the same
        // item.
        val renamed = episode.copy(title = "Pilot (new title)", description = "A description")
        assertEquals(episode, renamed)
        assertEquals(1, hashSetOf(episode, renamed).size)

        val movie = MovieDownload(id = "tt1", title = "Harbour Lights")
        assertEquals(1, hashSetOf(movie, movie.copy(title = "Harbour Lights (new title)")).size)
    }

    @Test
    fun season1Episode12AndSeason11Episode2AreDistinct() {
        // Season 1 episode 12 and season 11 episode 2 would both read 112 if the numbers were
        // simply run together. The test requires the ids to keep them apart.
        val first = TvShow.Episode(title = "A", seasonNumber = 1, episodeNumber = 12, tvShowTitle = "Show", tvShowId = "s1")
        val second = first.copy(seasonNumber = 11, episodeNumber = 2)
        assertNotEquals(first.id, second.id)
        assertEquals(2, hashSetOf(first, second).size)
    }
}
