/*
 * Reads notifications page by page and marks one as viewed. Both calls send only the token, with
 * no profile header.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.news.NewsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsApi {

    /**
     * Paging goes in query parameters here, not in path segments.
     */
    @GET("notifications")
    suspend fun getNews(
        @Header("Authorization") token: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): NetworkResponse<NewsResponse, ResponseError>

    /**
     * A PUT with no body; the id is placed in the path.
     */
    @PUT("notifications/{id}/mark-viewed")
    suspend fun markNewsViewed(
        @Header("Authorization") token: String,
        @Path("id") id: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

}
