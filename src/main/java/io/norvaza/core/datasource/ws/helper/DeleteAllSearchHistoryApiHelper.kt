package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

/**
 * A helper for [ApiHelper] to initialize the response it holds.
 *
 * @param historyApi to provide with the api to [historyApi]
 * @param token  to provide with the value [token]
 * @param profileId  to provide with the value [profileId]
 */
internal class DeleteAllSearchHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<EmptyResponse> {

    /**
     * The token and profile id are fixed at construction. Each load() repeats the delete request
     * for that profile.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
        historyApi.deleteAllSearchHistory(token, profileId)
}
