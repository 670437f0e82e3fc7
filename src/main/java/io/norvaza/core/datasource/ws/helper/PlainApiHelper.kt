package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.error.ResponseError

/**
 * Loads the raw body at url. The cast fits get's result to ApiHelper<String>; a server error's raw text is no
 * ResponseError, so it is handed on without its body.
 */
class PlainApiHelper(private val plainApi: PlainApi, private val url: String) : ApiHelper<String> {
    override suspend fun load(): NetworkResponse<String, ResponseError> =
        when (val response = plainApi.get(url)) {
            is NetworkResponse.ServerError -> NetworkResponse.ServerError(null, response.response)
            else -> response as NetworkResponse<String, ResponseError>
        }
}
