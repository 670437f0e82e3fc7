/*
 * Removes one TV show id from the profile's favorites through FavoriteApi.deleteTvShow, taking the
 * same fields as TvShowFavoriteAddApiHelper.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class TvShowFavoriteDeleteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) :
    ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // Failures come back as NetworkResponse error variants, and nothing is retried here.
        return favoriteApi.deleteTvShow(token, profileId, id)
    }
}
