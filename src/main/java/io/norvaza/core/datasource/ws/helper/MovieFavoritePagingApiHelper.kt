/*
 * Pages through the profile's favorite movies. The order string is fixed per instance, while each
 * load call picks its own offset and limit.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Provider for getting favorite movies, with using paging
 */
class MovieFavoritePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String
) : PagingApiHelper<ItemListResponse<MovieItem>> {
    /**
     * The constructor lists profileId before token, unlike the other helpers, but the call below
     * passes token first. Since one is an Int and the other a String, the compiler rejects a
     * swapped order.
     */
    override suspend fun load(
        offset: Int,
        limit: Int
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> {
        return favoriteApi.getMoviesRange(
            token,
            profileId,
            offset,
            limit,
            order
        )
    }
}
