/*
 * Wraps one EPG fetch from a fixed URL as an ApiHelper. It passes the URL straight to
 * SideLinkApi.getEpg with no token or profile.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgResponse

@Deprecated(message = "Possible useless")
class EpgLinkApiHelper(
    private val sideLinkApi: SideLinkApi,
    private val url: String
) : ApiHelper<EpgResponse> {

    /**
     * Each call sends a new request, and nothing is kept between calls.
     */
    override suspend fun load(): NetworkResponse<EpgResponse, ResponseError> {
        return sideLinkApi.getEpg(url)
    }

}
