/*
 * Requests the playback media for a live TV channel from PlayApi, building the request's path
 * argument from the channel's epg string.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse

class LiveTvPlayApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val profileId: Int,
    private val epg: String,
) : ApiHelper<MediaResponse> {
    override suspend fun load(): NetworkResponse<MediaResponse, ResponseError> {
        // The ".m3u8" suffix is added here, so callers pass the bare epg; for epg "abc" the
        // request receives "abc.m3u8".
        return playApi.getLiveTvEpgPlay(token, profileId, "$epg.m3u8")
    }
}
