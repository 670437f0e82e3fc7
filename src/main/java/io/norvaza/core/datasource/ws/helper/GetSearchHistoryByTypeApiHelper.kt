/*
 * Fetches one page of a profile's search history filtered by SearchType from HistoryApi; offset
 * and limit default to 0 and 20, so a helper built without them requests offset 0 with limit 20.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.response.history.HistoryResponse
import io.norvaza.data.response.history.SearchHistoryItem

class GetSearchHistoryByTypeApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val searchType: SearchType,
    private val offset: Int = 0,
    private val limit: Int = 20
) : ApiHelper<HistoryResponse<SearchHistoryItem>> {

    override suspend fun load(): NetworkResponse<HistoryResponse<SearchHistoryItem>, ResponseError> {
        // The type is sent as searchType.data, followed by offset and then limit.
        return historyApi.getSearchHistoryByType(
            token, profileId, searchType.data, offset,
            limit
        )
    }
}
