/*
 * Pages through one live TV category using the same InfoApi endpoint as
 * LiveTvCategoryItemRangeApiHelper. Here offset and limit come with each call from the paging
 * caller, while category id and sortType stay fixed.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvCategoryPagingApiHelper(
    private val infoApi: InfoApi,
    private val profileId: Int,
    private val token: String,
    private val id: Int,
    private val sortType: String,
) : PagingApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        return infoApi.getLiveTvCategoryItemRange(
            token,
            profileId,
            id,
            offset,
            limit,
            sortType
        )
    }
}
