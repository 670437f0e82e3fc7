/*
 * Asks RecentApi.removeLiveTv to remove entry id for the given token and profile id, returning the
 * NetworkResponse unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class RemoveRecentLiveTvApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) : ApiHelper<EmptyResponse> {

    /**
     * Nothing is cached here, so each load call sends a new request with the same three values.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        recentApi.removeLiveTv(token, profileId, id)

}
