/*
 * Sets or removes a rating for one title under the given profile id. Both calls use the same
 * rating/{imdb_id} path and differ only in the HTTP method.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.UserRatingBody
import io.norvaza.data.response.base.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RatingApi {

    /**
     * The UserRatingBody becomes the request body. A successful call returns an EmptyResponse.
     */
    @POST("rating/{imdb_id}")
    suspend fun postRating(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Body rating:UserRatingBody
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("rating/{imdb_id}")
    suspend fun deleteRating(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>
}
