/*
 * Retrofit calls that fetch a version response or an EPG response from a full link given at call
 * time. They send no token, and each result comes wrapped as a NetworkResponse with a
 * ResponseError error body.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.VersionResponse
import io.norvaza.data.response.epg.EpgResponse
import retrofit2.http.GET
import retrofit2.http.Url

@Deprecated(message = "Possible useless")
interface SideLinkApi {

    @GET
    suspend fun getLatestVersion(@Url link: String): NetworkResponse<VersionResponse, ResponseError>

    @GET
    suspend fun getEpg(@Url link: String): NetworkResponse<EpgResponse, ResponseError>

}
