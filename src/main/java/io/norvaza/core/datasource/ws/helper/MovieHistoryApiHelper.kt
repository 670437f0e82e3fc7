/*
 * Reports the playback position of one movie, in whole seconds, for the profile through
 * HistoryApi.putMoviePosition. The empty response only tells success or failure.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * Helper for saving movie playback position
 */
class MovieHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val id: String,
    private val seconds: Int
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // The position is fixed at construction, so saving a newer position needs a new helper
        // instance.
        return historyApi.putMoviePosition(token, profileId, id, seconds)
    }
}
