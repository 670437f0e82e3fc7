/*
 * Adds one channel, named by its epg string, to the profile's live TV favorites.
 * LiveTvFavoriteDeleteApiHelper takes the same arguments and calls deleteLiveTv instead.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class LiveTvFavoriteAddApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val epg: String,
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return favoriteApi.postLiveTv(token, profileId, epg)
    }
}
