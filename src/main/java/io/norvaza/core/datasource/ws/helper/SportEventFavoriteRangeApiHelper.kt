/*
 * Fetches one page of a profile's favorite sport events by passing the token, profile id, offset,
 * limit and order unchanged to getSportEventsRange.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

/**
 * Paging values are fixed at construction, so reading another page means building a new instance
 * with a different offset.
 */
class SportEventFavoriteRangeApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val profileId: Int,
        private val offset: Int,
        private val limit: Int,
        private val order: String
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * The caller receives the NetworkResponse directly and must handle its ResponseError case.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> = favoriteApi.getSportEventsRange(token, profileId, offset, limit, order)
}
