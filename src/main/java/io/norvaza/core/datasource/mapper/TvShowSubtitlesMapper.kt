/*
 * Replaces the subtitlesList of the Episode given at construction with the mapped response, or an
 * empty list, and returns that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.response.SubtitlesResponse

class TvShowSubtitlesMapper(
    private val episode: Episode
) : Mapper<SubtitlesResponse, Episode> {

    override fun fromRequestToResult(data: SubtitlesResponse): Episode {
        episode.subtitlesList = data.mapSubtitles() ?: emptyList()
        return episode
    }
}
