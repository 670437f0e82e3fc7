/*
 * Fetches subtitle data for one movie id through SubtitlesApi. The token and profile id are bound
 * up front so loader code can call load with no arguments.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.SubtitlesResponse

/**
 * Helper for getting subtitles for movie
 */
class MovieSubtitlesApiHelper(
    private val subtitlesApi: SubtitlesApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) : ApiHelper<SubtitlesResponse> {
    override suspend fun load(): NetworkResponse<SubtitlesResponse, ResponseError> {
        // The NetworkResponse, whether a success or a ResponseError, is returned as is.
        return subtitlesApi.getMovieSubtitles(token, profileId, id)
    }
}
