/*
 * Checks the trial-access rules: which list positions are locked for each category access type,
 * and which episodes of a show a trial user may open.
 */
package io.norvaza.core.utils

import io.norvaza.core.utils.TrialUserHelper.checkEpisodeIsUnavailable
import io.norvaza.data.entity.tvshow.Episode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TrialUserHelperTest {

    @Test
    fun trialAccessLimitsItemsByPosition() {
        // Limited access (1) opens the first four items of a category only.
        assertEquals(listOf(false, false, false, false, true, true), (0..5).map { TrialUserHelper.isContentUnavailableForPosition(1, it) })
        // UNAVAILABLE_TYPE locks even the first position, while AVAILABLE_TYPE leaves even
        // position 100 open.
        assertTrue(TrialUserHelper.isContentUnavailableForPosition(TrialUserHelper.UNAVAILABLE_TYPE, 0))
        assertFalse(TrialUserHelper.isContentUnavailableForPosition(TrialUserHelper.AVAILABLE_TYPE, 100))
    }

    @Test
    fun trialOpensOnlyTheFirstEpisodesOfTheFirstSeason() {
        // The list is deliberately out of episode order. Season 2 episode 1 sits third, so season
        // 1 episode 3 comes fourth and is locked, although it is only the third episode of its
        // season.
        val episodes = listOf(1 to 1, 1 to 2, 2 to 1, 1 to 3, 1 to 4).map { (season, number) ->
            Episode(title = "e", tvShowId = "show", seasonNumber = season, episodeNumber = number, tvShowTitle = "Show")
        }
        val unavailable = episodes.map { episodes.checkEpisodeIsUnavailable(it.id) }
        // Only the first three entries count, and of those only season 1.
        assertEquals(listOf(false, false, true, true, true), unavailable)
    }
}
