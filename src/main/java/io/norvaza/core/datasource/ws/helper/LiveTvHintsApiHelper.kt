/*
 * Fetches live TV search hints for a keyword, capped at amount, through SearchApi.livetvRange.
 * LiveTvSearchApiHelper calls livetv with a keyword but no amount.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvHintsApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val amount: Int,
) : ApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        // The keyword is passed on exactly as given, with no trimming or blank check in this
        // class.
        return searchApi.livetvRange(token, profileId, keyword, amount)
    }
}
