/*
 * Fills mediaUrl and mediaType on the MovieDownload passed at construction from a media response,
 * then returns that same mutated instance rather than a new object.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class MovieDownloadMediaMapper(private val movie: MovieDownload) : Mapper<MediaResponse, MovieDownload> {

    override fun fromRequestToResult(data: MediaResponse): MovieDownload {
        movie.mediaUrl = data.data?.secureLink
        // The type comes from the secure link together with the reported format name, and both may
        // be null when the response carries no data.
        movie.mediaType =
            data.data?.secureLink.detectMediaType(data.data?.info?.formatName)

        return movie
    }
}
