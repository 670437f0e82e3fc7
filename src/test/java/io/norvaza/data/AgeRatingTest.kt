/*
 * Checks the Room type converter for AgeRating: every value survives being written to its string
 * column and read back, and reading matches the stored string exactly.
 */
package io.norvaza.data

import io.norvaza.data.enumes.AgeRating
import org.junit.Assert.assertEquals
import org.junit.Test

class AgeRatingTest {

    @Test
    fun everyRatingSurvivesTheDatabaseColumn() {
        val converters = Converters()
        AgeRating.entries.forEach {
            assertEquals(it, converters.toAgeRating(converters.fromAgeRating(it)))
        }
        assertEquals("PG-13", converters.fromAgeRating(AgeRating.PG_13))
    }

    @Test
    fun onlyTheExactRatingStringIsRecognised() {
        val converters = Converters()
        assertEquals(AgeRating.TV_Y7_FV, converters.toAgeRating("TV-Y7-FV"))
        // A lowercase string or one with a leading space is not matched. Such strings read back as
        // NO_RATING instead of failing.
        assertEquals(AgeRating.NO_RATING, converters.toAgeRating("pg-13"))
        assertEquals(AgeRating.NO_RATING, converters.toAgeRating(" PG"))
    }
}
