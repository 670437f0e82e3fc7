/*
 * Calls endpoints whose URL is chosen at call time: one reads a QR code response and one posts a
 * ProxyRequest. Neither sends an Authorization header, and both send fixed JSON Accept and
 * Content-Type headers.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ProxyRequest
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.news.QRCodeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface QRCodeApi {

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET
    suspend fun getQRCodeUrl(
        @Url url: String
    ): NetworkResponse<QRCodeResponse, ResponseError>

    /**
     * A relative url replaces the base URL's path, and an absolute url replaces the base URL
     * entirely.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST
    suspend fun markNewsViewedOnProxyServer(
        @Url url: String,
        @Body body: ProxyRequest
    ): NetworkResponse<EmptyResponse, ResponseError>

}
