/*
 * Reports how far playback got in one episode to the history API. The reply has no data, so the
 * caller only learns success or failure from the NetworkResponse.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class TvShowHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int,
    private val id: String,
    private val season: Int,
    private val episode: Int,
    private val isFinished: Int,
    private val seconds: Int
) : ApiHelper<EmptyResponse> {

    /**
     * Arguments go through unchanged in this order: season and episode, then the finished flag,
     * then the second count. The isFinished flag is an Int, not a Boolean.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> {
        return historyApi.putTvShowPosition(
            token,
            profileId,
            id,
            season,
            episode,
            isFinished,
            seconds
        )
    }
}
