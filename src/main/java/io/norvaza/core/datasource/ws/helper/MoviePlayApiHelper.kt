/*
 * Requests a MediaResponse for playing one movie, identified by its string id, for the given
 * profile and token. All inputs are captured when the helper is built.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse

/**
 * Helper for getting movie to play
 */
class MoviePlayApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) : ApiHelper<MediaResponse> {
    override suspend fun load(): NetworkResponse<MediaResponse, ResponseError> {
        // The result is passed through unchanged, including any ResponseError.
        return playApi.getMoviePlay(token, profileId, id)
    }
}
