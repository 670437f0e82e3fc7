/*
 * Asks RecentApi to clear the recent TV shows for one profile and returns an EmptyResponse, so
 * only success or error matters to the caller.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class TvShowClearRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int
) :
    ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // No item id is sent; the call applies to the profile as a whole.
        return recentApi.clearTvShows(token, profileId)
    }
}
