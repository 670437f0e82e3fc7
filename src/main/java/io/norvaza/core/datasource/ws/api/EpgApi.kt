/*
 * Fetches EPG data for the ids packed into one path segment, sending the auth token and profile id
 * as headers.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgByIdsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EpgApi {
    /**
     * The caller builds the combined epg_ids string; the method puts it into the path as one
     * value.
     */
    @GET("epg/{epg_ids}")
    suspend fun getEpgsById(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("epg_ids") epg_ids: String
    ): NetworkResponse<EpgByIdsResponse, ResponseError>
}
