/*
 * Adds one TV show id to the profile's favorites through FavoriteApi.postTvShow, exposed as an
 * ApiHelper that returns EmptyResponse.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class TvShowFavoriteAddApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) :
    ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // The id is a String here, unlike the Int category ids passed to the InfoApi calls.
        return favoriteApi.postTvShow(token, profileId, id)
    }
}
