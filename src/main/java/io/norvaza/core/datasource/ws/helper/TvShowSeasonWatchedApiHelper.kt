/*
 * Sends a season-wide watched state for one show and profile to the history API. The isFinished
 * value picks the state, and the reply has no data.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class TvShowSeasonWatchedApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val id: String,
    private val season: Int,
    private val isFinished: Int
) : ApiHelper<EmptyResponse> {

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return historyApi.toggleWatchedSeason(token, profileId, id, season, isFinished)
    }
}
