/*
 * Pages through the profile's favorite live TV channels. Offset and limit come from each load
 * call, while order and sortType are fixed at construction and sent unchanged with every page.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvFavoritePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String,
    private val sortType: String,
) : PagingApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        // The call takes token before profileId, the reverse of the constructor's order, and then
        // offset, limit, order and sortType.
        return favoriteApi.getLiveTvsRange(
            token,
            profileId,
            offset,
            limit,
            order,
            sortType,
        )
    }
}
