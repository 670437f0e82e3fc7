/*
 * Clears a profile's search history for one SearchType through HistoryApi when load() runs,
 * reusing the same stored token, profile id and type on every call.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.response.base.EmptyResponse

class DeleteSearchHistoryByTypeApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val searchType: SearchType
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // Sends the enum's data property, not the enum itself, as the type argument.
        return historyApi.deleteSearchHistoryByType(token, profileId, searchType.data)
    }
}
