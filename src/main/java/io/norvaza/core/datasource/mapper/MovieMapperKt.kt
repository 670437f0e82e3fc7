/*
 * Builds MovieDownload entities from MovieItem responses. mapMovies runs mapMovieDownload on each
 * item and keeps only non-null results, so a null item or one without an imdbId is silently left
 * out of the list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getLanguageName
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.response.item.MovieItem

internal fun MovieItem?.mapMovieDownload(): MovieDownload? {
    val data = this ?: return null
    // The return inside the id argument stops construction and yields null when imdbId is missing.
    // Runtime is a minutes string: "90" becomes TimeUtils.minsToMills(90) for duration and for the
    // progress calculation, while a missing or non-numeric runtime gives -1. A missing isFavorite
    // becomes false, and a missing plot becomes an empty description.
    return MovieDownload(
        id = data.imdbId ?: return null,
        title = data.title.orEmpty(),
        imageUrl = data.meta?.poster,
        bannerUrl = data.meta?.fanart,
        duration = data.meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1,
        progress = data.history?.data.getProgress(data.meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1L),
        description = data.meta?.plot ?: "",
        releaseYear = data.meta?.year,
        imdbRating = data.meta?.rank?.toFloatOrNull(),
        imdbVotes = data.meta?.votes?.toIntOrNull(),
        creator = data.meta?.creator,
        writer = data.meta?.writer,
        cast = data.meta?.cast,
        director = data.meta?.director,
        genres = data.meta?.genres,
        trailerUrl = data.meta?.trailer,
        audio = data.languages.orEmpty().mapLanguages(),
        ageRating = data.meta?.mppa.toAgeRating(),
        userRating = data.userRating,
        isFavorite = data.isFavorite ?: false
    )
}

fun List<MovieItem?>.mapMovies(): List<MovieDownload> = mapNotNull { data ->
    data.mapMovieDownload()
}

/**
 * Each language entry goes through getLanguageName, keeping its order and any duplicates.
 */
private fun List<String>.mapLanguages() = map { getLanguageName(it) }
