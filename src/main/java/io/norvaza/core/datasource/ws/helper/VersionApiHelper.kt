/*
 * Fetches the latest version response from a fixed URL as an ApiHelper, with no token, by handing
 * the URL to SideLinkApi.getLatestVersion.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.VersionResponse

@Deprecated(message = "Possible useless")
class VersionApiHelper(
    private val sideLinkApi: SideLinkApi,
    private val url: String
) : ApiHelper<VersionResponse> {

    /**
     * The URL replaces the request address, so it must be absolute or resolvable against the
     * Retrofit base URL.
     */
    override suspend fun load(): NetworkResponse<VersionResponse, ResponseError> {
        return sideLinkApi.getLatestVersion(url)
    }

}
