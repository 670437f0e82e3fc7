/*
 * Removes the channel named by epg from the profile's live TV favorites through
 * FavoriteApi.deleteLiveTv. It returns an EmptyResponse on success and a ResponseError otherwise.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class LiveTvFavoriteDeleteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val epg: String,
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return favoriteApi.deleteLiveTv(token, profileId, epg)
    }
}
