package io.norvaza.data

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.toAgeRating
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
        assertEquals(AgeRating.TV_Y7_FV, "TV-Y7-FV".toAgeRating())
        assertEquals(AgeRating.NO_RATING, "pg-13".toAgeRating())
        assertEquals(AgeRating.NO_RATING, " PG".toAgeRating())
        assertEquals(AgeRating.NO_RATING, (null as String?).toAgeRating())
    }
}
