package io.norvaza.data.interfaces

import io.norvaza.data.enumes.AgeRating

/**
 * Title and age rating are required; the rest may be null.
 */
interface MainDetailsHolder {
    val title: String
    val ageRating: AgeRating
    val releaseYear: Int?
    val imdbVotes: Int?
    val imdbRating: Float?
    val duration: Long?
    val genres: String?
    val description: String?
    val bannerUrl: String?
}
