/*
 * Writes season media links into the given EpisodeDownload list in place and returns that same
 * list, detecting each media type from the link alone.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.SeasonMediaResponse

class TvShowDownloadSeasonMediaMapper(private val episodes: List<EpisodeDownload>) : Mapper<SeasonMediaResponse, List<EpisodeDownload>> {

    override fun fromRequestToResult(data: SeasonMediaResponse) : List<EpisodeDownload> {
        // Links are matched to episodes by position
        episodes.forEachIndexed { index, episode ->
            episode.mediaUrl = data.data?.links?.getOrNull(index)?.link
            // With three episodes and two links, the third gets a null url, overwriting any
            // earlier value; surplus links are ignored.
            episode.mediaType = episode.mediaUrl
                .detectMediaType(null)
        }
        return episodes
    }
}
