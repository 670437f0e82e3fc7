/*
 * Writes the secure media link and the detected media type from a media response into the
 * SportEvent given at construction.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class SportEventMediaMapper(private val sportEvent: SportEvent) : Mapper<MediaResponse, SportEvent> {

    /**
     * Changes and returns that same instance, so the caller's object is altered. A missing data
     * block stores a null URL.
     */
    override fun fromRequestToResult(data: MediaResponse): SportEvent {
        val mediaUrl = data.data?.secureLink
        sportEvent.mediaUrl = mediaUrl
        sportEvent.mediaType = mediaUrl.detectMediaType(data.data?.info?.formatName)
        return sportEvent
    }
}
