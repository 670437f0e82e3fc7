/*
 * Loads one page of a profile's favorite TV shows. Each load call passes the caller's offset and
 * limit to the favorites API, along with the token, profile id and sort order fixed at
 * construction.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowFavoritePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String
) : PagingApiHelper<ItemListResponse<TvShowItem>> {

    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> {
        return favoriteApi.getTvShowsRange(token, profileId, offset, limit, order)
    }
}
