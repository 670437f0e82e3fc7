/*
 * Sets the Movie's subtitles from a subtitles response and returns that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.response.SubtitlesResponse

class MovieSubtitlesMapper(private val movie: Movie) : Mapper<SubtitlesResponse, Movie> {

    override fun fromRequestToResult(data: SubtitlesResponse): Movie {
        // A null mapping is replaced by an empty list.
        movie.subtitlesList = data.mapSubtitles() ?: emptyList()
        return movie
    }
}
