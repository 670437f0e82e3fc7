/*
 * Fetches a URL given at call time and returns both the success body and the error body as a
 * String.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface PlainApi {

    @GET
    suspend fun get(
        @Url url: String
    ): NetworkResponse<String, String>

}
