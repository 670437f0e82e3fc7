/*
 * Immutable holder for the display fields of a playable title; each nullable field may be absent
 * and stays null.
 */
package io.norvaza.phonedetails.state

import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.interfaces.TrailerHolder

data class PlayableInfoState(
    val title: String,
    val description: String?,
    val year: String?,
    val imdb: String?,
    val imdbVotes: Int?,
    val isFavorite: Boolean,
    val ageRating: AgeRating?,
    val userRating: Int?,

    val writer: String?,
    val cast: String?,
    val director: String?,
    val genres: String?,
    val audio: String?,
    override val trailerUrl: String?
) : TrailerHolder
