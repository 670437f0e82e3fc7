/*
 * Writes a media response's secure link and detected media type into the EpisodeDownload given at
 * construction, mutating it in place and returning that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class TvShowDownloadMediaMapper(private val episode: EpisodeDownload) : Mapper<MediaResponse, EpisodeDownload> {

    override fun fromRequestToResult(data: MediaResponse) : EpisodeDownload {
        episode.mediaUrl = data.data?.secureLink
        // With no response data, both arguments are null.
        episode.mediaType = data.data?.secureLink
            .detectMediaType(
                data.data?.info?.formatName
            )
        return episode
    }
}
