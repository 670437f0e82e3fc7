/*
 * Fetches an EPG XML response from a fixed URL as an ApiHelper. It hands the URL to XmlApi.getEpg
 * and returns its NetworkResponse unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.XmlApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgXmlResponse

@Deprecated(message = "Possible useless")
class XmlApiHelper(
    private val xmlApi: XmlApi,
    private val url: String
) : ApiHelper<EpgXmlResponse> {

    override suspend fun load(): NetworkResponse<EpgXmlResponse, ResponseError> {
        // No token or profile is sent with this request.
        return xmlApi.getEpg(url)
    }

}
