/*
 * Runs a full live TV search for a keyword through SearchApi.livetv, with no paging or amount
 * limit applied here. Each load sends the same stored keyword again.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
) : ApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        return searchApi.livetv(token, profileId, keyword)
    }
}
