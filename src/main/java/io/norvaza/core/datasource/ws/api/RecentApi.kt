/*
 * Reads and edits the watch history for movies, live TV, sport events and TV shows. Each kind has
 * a read, a clear and a remove-one call, and live TV also has a position update. All calls send
 * the token and the profile id. For each kind, the history/<kind>/recent path is read with GET and
 * cleared with DELETE, and adding /{id} removes a single entry. clearAllRecent clears every kind
 * in one request.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface RecentApi {

    @GET("history/movies/recent")
    suspend fun getMovies(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    @GET("history/livetv/recent")
    suspend fun getLiveTvs(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    @GET("history/event/recent")
    suspend fun getSportEvents(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    /**
     * Only the TV show read sends X-API-Version: V2. clearTvShows and removeTvShow use the same
     * path without that header.
     */
    @GET("history/tvshows/recent")
    @Headers("X-API-Version: V2")
    suspend fun getTvShows(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    /**
     * A PUT with no body. Only epg_id varies: the last segment is a fixed literal in the path, so
     * every call sends the same value there.
     */
    @PUT("history/livetv/position/{epg_id}/69")
    suspend fun postLiveTv(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("epg_id") epg_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The clear calls share their path with the reads and differ only in the HTTP method.
     * Switching GET and DELETE would erase the list instead of reading it.
     */
    @DELETE("history/movies/recent")
    suspend fun clearMovies(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/livetv/recent")
    suspend fun clearLiveTvs(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/event/recent")
    suspend fun clearSportEvents(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/tvshows/recent")
    suspend fun clearTvShows(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The id is a String path segment, so reserved characters such as '/' are percent-encoded
     * instead of splitting the path.
     */
    @DELETE("history/movies/recent/{id}")
    suspend fun removeMovie(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/livetv/recent/{id}")
    suspend fun removeLiveTv(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/event/recent/{id}")
    suspend fun removeSportEvent(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/tvshows/recent/{id}")
    suspend fun removeTvShow(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * The path has no kind segment, so this one request covers the history of every kind.
     */
    @DELETE("history/recent")
    suspend fun clearAllRecent(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>
}
