/*
 * Clears the profile's recent live TV list through RecentApi in one request. A success carries
 * only an EmptyResponse, so callers can only tell success from a ResponseError.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class LiveTvClearRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int,
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return recentApi.clearLiveTvs(token, profileId)
    }
}
