/*
 * Reads and updates a DomainResponse at a caller-supplied URL; updateDomain POSTs a DomainRequest
 * body and gets a DomainResponse back, with failures decoded as ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.DomainRequest
import io.norvaza.data.response.DomainResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface DomainApi {

    @GET
    suspend fun getDomain(
        @Url url: String
    ): NetworkResponse<DomainResponse, ResponseError>

    @POST
    suspend fun updateDomain(
        @Url url: String, @Body item: DomainRequest
    ): NetworkResponse<DomainResponse, ResponseError>
}
