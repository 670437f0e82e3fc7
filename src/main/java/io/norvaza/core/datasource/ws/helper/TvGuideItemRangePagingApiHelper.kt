/*
 * Pages through the TV guide items of one category via InfoApi.getTvGuideItemRange, with a new
 * offset and limit on each load call and the category and sort type fixed.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

class TvGuideItemRangePagingApiHelper(
    private val infoApi: InfoApi,
    private val profileId: Int,
    private val token: String,
    private val categoryId: Int,
    private val sortType: String
) :
    PagingApiHelper<ItemListResponse<TvGuideItem>> {
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError> {
        // categoryId sits between profileId and offset here, following the API's parameter order
        // rather than the constructor's.
        return infoApi.getTvGuideItemRange(token, profileId, categoryId, offset, limit, sortType)
    }
}
