/*
 * Converts between age-rating labels and enum constants in both directions, with NO_RATING as the
 * fallback each way.
 */
package io.norvaza.data.enumes

enum class AgeRating(val ageRating: String) {
    G("G"),
    PG("PG"),
    PG_13("PG-13"),
    R("R"),
    NC_17("NC-17"),
    TV_Y("TV-Y"),
    TV_Y7("TV-Y7"),
    TV_Y7_FV("TV-Y7-FV"),
    TV_G("TV-G"),
    TV_PG("TV-PG"),
    TV_14("TV-14"),
    TV_MA("TV-MA"),
    NO_RATING("")
}

/**
 * Matching is exact and case-sensitive, so "pg-13", " PG" or null all give NO_RATING.
 */
fun String?.toAgeRating(): AgeRating {
    if (this == null) return AgeRating.NO_RATING
    return when (this) {
        "G" -> AgeRating.G
        "PG" -> AgeRating.PG
        "PG-13" -> AgeRating.PG_13
        "R" -> AgeRating.R
        "NC-17" -> AgeRating.NC_17
        "TV-Y" -> AgeRating.TV_Y
        "TV-Y7" -> AgeRating.TV_Y7
        "TV-Y7-FV" -> AgeRating.TV_Y7_FV
        "TV-G" -> AgeRating.TV_G
        "TV-PG" -> AgeRating.TV_PG
        "TV-14" -> AgeRating.TV_14
        "TV-MA" -> AgeRating.TV_MA
        else -> AgeRating.NO_RATING
    }
}

/**
 * A null receiver falls back to NO_RATING's label, so the result is never null.
 */
fun AgeRating?.toStringFromAgeRating(): String {
    return this?.ageRating ?: AgeRating.NO_RATING.ageRating
}
