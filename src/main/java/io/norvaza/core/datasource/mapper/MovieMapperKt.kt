package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.decryptLanguage
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.response.item.MovieItem

/**
 * Returns null for a null item or one without imdbId, which lets mapMovies skip it. Runtime
 * arrives as minutes text; missing or unparsable values become -1, which also reaches getProgress.
 */
internal fun mapMovieDownload(data: MovieItem?): MovieDownload? {
    if (data == null) return null
    return MovieDownload(
        id = data.imdbId ?: return null,
        title = data.title.orEmpty(),
        iconResource = data.meta?.poster,
        imageResource = data.meta?.fanart,
        runtimeMills = data.meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1,
        progress = data.history?.data.getProgress(data.meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1),
        plot = data.meta?.plot ?: "",
        year = data.meta?.year,
        rank = data.meta?.rank?.toFloatOrNull(),
        votes = data.meta?.votes?.toIntOrNull(),
        creator = data.meta?.creator,
        writer = data.meta?.writer,
        cast = data.meta?.cast,
        director = data.meta?.director,
        genres = data.meta?.genres,
        trailer = data.meta?.trailer,
        languages = data.languages.orEmpty().mapLanguages(),
        rating = toAgeRating(data.meta?.mppa),
        userRating = data.userRating,
        isFavorite = data.isFavorite ?: false
    )
}

/**
 * Rejected items are dropped, so the result can be shorter than the input.
 */
fun List<MovieItem>.mapMovies(): List<MovieDownload> = mapNotNull { data ->
    mapMovieDownload(data)
}

private fun List<String>.mapLanguages() = map { decryptLanguage(it) }
