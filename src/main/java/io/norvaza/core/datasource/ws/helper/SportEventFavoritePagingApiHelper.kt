/*
 * Loads favorite sport events page by page from FavoriteApi.getSportEventsRange, with the sort
 * order fixed at construction and the offset and limit given on each call.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

/**
 * The constructor takes profileId before token, while the API call passes token first, so
 * positional callers must follow this order.
 */
class SportEventFavoritePagingApiHelper(
        private val favoriteApi: FavoriteApi,
        private val profileId: Int,
        private val token: String,
        private val order: String
) : PagingApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * The order string is passed after offset and limit, unchanged on every page.
     */
    override suspend fun load(
            offset: Int,
            limit: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
            favoriteApi.getSportEventsRange(token, profileId, offset, limit, order)
}
