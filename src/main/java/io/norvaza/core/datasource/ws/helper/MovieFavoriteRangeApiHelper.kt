/*
 * Fetches one page of a profile's favorite movies by passing the token, profile id, offset, limit
 * and order unchanged to getMoviesRange.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

class MovieFavoriteRangeApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val profileId: Int,
        private val offset: Int,
        private val limit: Int,
        private val order: String
) : ApiHelper<ItemListResponse<MovieItem>> {

    /**
     * The NetworkResponse is returned as is, not through the shared load helper, so the caller
     * handles the ResponseError branch itself.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> = favoriteApi.getMoviesRange(token, profileId, offset, limit, order)
}
