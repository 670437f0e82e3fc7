/*
 * Calls RecentApi.clearSportEvents for one token and profile id; unlike the RemoveRecent helpers,
 * it sends no item id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class SportEventClearRecentApiHelper(
        private val recentApi: RecentApi,
        private val token: String,
        private val profileId: Int
) : ApiHelper<EmptyResponse> {

    /**
     * Returns the response unchanged, and each call sends a new request.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
            recentApi.clearSportEvents(token, profileId);

}
