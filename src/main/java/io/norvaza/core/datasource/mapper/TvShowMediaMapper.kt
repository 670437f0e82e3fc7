/*
 * Fills the Episode given at construction with its playback source. mediaUrl takes the secure
 * link, and mediaType comes from detectMediaType on that link and the format name.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class TvShowMediaMapper(
    private val episode: Episode
) : Mapper<MediaResponse, Episode> {

    override fun fromRequestToResult(data: MediaResponse): Episode {
        val secureLink = data.data?.secureLink
        episode.mediaUrl = secureLink
        episode.mediaType = secureLink detectMediaType data.data?.info?.formatName
        return episode
    }
}
