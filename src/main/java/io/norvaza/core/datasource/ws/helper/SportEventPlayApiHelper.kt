/*
 * Fetches a MediaResponse for one sport event id from PlayApi.getSportEventsPlay and exposes the
 * call through ApiHelper, so it runs like any other loader.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse

class SportEventPlayApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) :
    ApiHelper<MediaResponse> {
    override suspend fun load(): NetworkResponse<MediaResponse, ResponseError> {
        // The response is returned as it is, with no error mapping here.
        return playApi.getSportEventsPlay(token, profileId, id)
    }
}
