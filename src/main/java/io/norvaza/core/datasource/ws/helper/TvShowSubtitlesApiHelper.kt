/*
 * Fetches the subtitle list for one episode, reading the show id, season number and episode number
 * from the given Episode.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.response.SubtitlesResponse

class TvShowSubtitlesApiHelper(
    private val subtitlesApi: SubtitlesApi,
    private val token: String,
    private val profileId: Int,
    private val episode: Episode
): ApiHelper<SubtitlesResponse> {

    override suspend fun load(): NetworkResponse<SubtitlesResponse, ResponseError> {
        // The episode number is converted to a String before sending, so episode 3 goes out as
        // "3". TvShowPlayApiHelper passes the same field without converting it.
        return subtitlesApi.getTvShowEpisodeSubtitles(
            token,
            profileId,
            episode.tvShowId,
            episode.seasonNumber,
            episode.episodeNumber.toString()
        )
    }
}
