package io.norvaza.data.interfaces

import io.norvaza.data.enumes.AgeRating

/**
 * Release year, IMDb votes and rating, and duration are optional; the rest are required.
 */
interface MainDetailsHolder {
    val title: String
    val ageRating: AgeRating
    val releaseYear: Int?
    val imdbVotes: Int?
    val imdbRating: Float?
    val duration: Long?
    val genres: String
    val description: String
    val bannerUrl: String
}
