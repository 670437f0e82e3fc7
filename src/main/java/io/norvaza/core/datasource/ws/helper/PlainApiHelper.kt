package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.error.ResponseError

/**
 * Loads the raw body at url. The cast fits get's result to ApiHelper<String>.
 */
class PlainApiHelper(private val plainApi: PlainApi, private val url: String) : ApiHelper<String> {
    override suspend fun load(): NetworkResponse<String, ResponseError> =
        plainApi.get(url) as NetworkResponse<String, ResponseError>
}
