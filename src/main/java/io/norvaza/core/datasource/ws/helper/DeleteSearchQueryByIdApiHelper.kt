/*
 * Deletes a single saved search query, identified by its string id, from a profile's history;
 * load() passes token, profileId and searchQueryId to HistoryApi in that order, with no mapping or
 * checks.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class DeleteSearchQueryByIdApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val searchQueryId: String
) : ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return historyApi.deleteSearchQueryById(token, profileId, searchQueryId)
    }
}
