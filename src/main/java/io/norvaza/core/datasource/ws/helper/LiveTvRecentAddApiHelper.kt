/*
 * Records the channel named by epg in the profile's recent live TV list through
 * RecentApi.postLiveTv. LiveTvRecentApiHelper reads this list back, and LiveTvClearRecentApiHelper
 * empties it.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class LiveTvRecentAddApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int,
    private val epg: String,
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return recentApi.postLiveTv(token, profileId, epg)
    }
}
