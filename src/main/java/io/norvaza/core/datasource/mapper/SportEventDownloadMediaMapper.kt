/*
 * Writes the secure media link and the detected media type from a media response into the
 * SportEventDownload passed to the constructor.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class SportEventDownloadMediaMapper(private val sportEvent: SportEventDownload) : Mapper<MediaResponse, SportEventDownload> {

    /**
     * Changes that same instance in place and returns it. A missing data block stores a null URL.
     */
    override fun fromRequestToResult(data: MediaResponse): SportEventDownload {
        val mediaUrl = data.data?.secureLink
        sportEvent.mediaUrl = mediaUrl
        sportEvent.mediaType = mediaUrl.detectMediaType(data.data?.info?.formatName)
        return sportEvent
    }
}
