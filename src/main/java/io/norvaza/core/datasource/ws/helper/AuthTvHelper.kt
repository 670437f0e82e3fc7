package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.auth.TvAuthResponse

/**
 * A helper for [ApiHelper] to initialize the response it holds.
 *
 * @param crossPlatformLoginApi to provide with the api to [crossPlatformLoginApi]
 * @param token  to provide with the value [token]
 */
internal class AuthTvHelper(
    private val crossPlatformLoginApi: CrossPlatformLoginApi,
    private val token: String
) : ApiHelper<TvAuthResponse> {

    /**
     * Every load() call sends a fresh request with the token fixed at construction. Nothing is
     * cached between calls.
     */
    override suspend fun load(): NetworkResponse<TvAuthResponse, ResponseError> =
        crossPlatformLoginApi.authOnTv(token)
}
