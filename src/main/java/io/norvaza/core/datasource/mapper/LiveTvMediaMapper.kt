/*
 * Copies the secure link from a media response onto the given channel.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.MediaResponse

class LiveTvMediaMapper(private val liveTv: LiveTv) : Mapper<MediaResponse, LiveTv> {

    /**
     * Mutates and returns the same instance, and a missing link sets mediaUrl to null.
     */
    override fun fromRequestToResult(data: MediaResponse) =
        liveTv.apply {
            this.mediaUrl = data.data?.secureLink
        }
}
