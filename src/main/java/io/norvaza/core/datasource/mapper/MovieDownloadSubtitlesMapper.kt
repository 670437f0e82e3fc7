/*
 * Stores the subtitles from a subtitles response on the MovieDownload given at construction, and
 * returns that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.response.SubtitlesResponse

class MovieDownloadSubtitlesMapper(private val movie: MovieDownload) : Mapper<SubtitlesResponse, MovieDownload> {

    override fun fromRequestToResult(data: SubtitlesResponse): MovieDownload {
        // A null result from mapSubtitles leaves an empty list on the movie, never null.
        movie.subtitlesList = data.mapSubtitles() ?: emptyList()
        return movie
    }
}
