/*
 * Requests one fixed window of a live TV category's items. Category id, offset, limit and sortType
 * are all set at construction, so every load repeats exactly the same request.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvCategoryItemRangeApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val offset: Int,
    private val limit: Int,
    private val sortType: String,
) : ApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        // The arguments are positional, and profileId, id, offset and limit are all Int, so
        // swapping any two of them here would still compile.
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
