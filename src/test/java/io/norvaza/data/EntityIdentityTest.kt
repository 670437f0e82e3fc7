package io.norvaza.data

import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Entities that compare equal hash alike, so hash sets and maps hold each item once.
 */
class EntityIdentityTest {

    @Test
    fun downloadsThatAreEqualHashAlike() {
        val episode = EpisodeDownload(title = "Pilot", tvShowId = "s1", seasonNumber = 1, episodeNumber = 2, tvShowTitle = "Show")
        val renamed = episode.copy(title = "Pilot (new title)", description = "A description")
        assertEquals(episode, renamed)
        assertEquals(1, hashSetOf(episode, renamed).size)

        val movie = MovieDownload(id = "tt1", title = "Harbour Lights")
        assertEquals(1, hashSetOf(movie, movie.copy(title = "Harbour Lights (new title)")).size)
    }
}
