/*
 * Fills mediaUrl and mediaType on the Movie given at construction from a media response, returning
 * that same mutated instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class MovieMediaMapper(private val movie: Movie) : Mapper<MediaResponse, Movie> {

    override fun fromRequestToResult(data: MediaResponse): Movie {
        movie.mediaUrl = data.data?.secureLink
        // Both arguments come from optional response fields and can be null.
        movie.mediaType =
            data.data?.secureLink.detectMediaType(data.data?.info?.formatName)

        return movie
    }
}
