/*
 * Passes a sport event id and a seconds value to HistoryApi.putSportEventPosition behind the
 * no-argument ApiHelper load() contract, so the write runs like any other loader.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class SportEventHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val id: String,
    private val seconds: Int
) :
    ApiHelper<EmptyResponse> {
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        // Every argument is fixed at construction, so each load() repeats the same request, and
        // the result, errors included, comes back unchanged.
        return historyApi.putSportEventPosition(token, profileId, id, seconds)
    }
}
