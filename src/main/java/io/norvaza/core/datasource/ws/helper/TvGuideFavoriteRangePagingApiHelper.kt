/*
 * Adapts FavoriteApi.getTvGuideRange to PagingApiHelper, so a pager supplies offset and limit on
 * each call while profile, token, order and sort type stay fixed for the helper's lifetime.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

class TvGuideFavoriteRangePagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
    private val order: String,
    private val sortType: String
) :
    PagingApiHelper<ItemListResponse<TvGuideItem>> {
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError> {
        // The constructor takes profileId before token, but the API call takes token first, so
        // keep this order when editing either side.
        return favoriteApi.getTvGuideRange(token, profileId, offset, limit, order, sortType)
    }
}
