package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgXmlResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface XmlApi {

    /**
     * Fetches the XMLTV EPG document at the given absolute URL, with no auth headers.
     */
    @GET
    suspend fun getEpg(
        @Url url: String
    ): NetworkResponse<EpgXmlResponse, ResponseError>
}
