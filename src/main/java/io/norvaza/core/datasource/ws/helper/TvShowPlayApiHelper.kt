/*
 * Requests the media needed to play one episode. The show id, season number and episode number are
 * read from the given Episode each time load runs.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.response.MediaResponse

class TvShowPlayApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val profileId: Int,
    private val episode: Episode
) : ApiHelper<MediaResponse> {

    /**
     * Each call sends a new request, since nothing is cached in this helper.
     */
    override suspend fun load(): NetworkResponse<MediaResponse, ResponseError> {
        return playApi.getTvShowsPlay(
            token,
            profileId,
            episode.tvShowId,
            episode.seasonNumber,
            episode.episodeNumber
        )
    }
}
