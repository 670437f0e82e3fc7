/*
 * Reads and clears search history and records playback positions for movies, TV show episodes and
 * sport events. Every call sends the Authorization token and X-API-PROFILE id as headers. Writes
 * return EmptyResponse, and the only read pages through search history with offset and limit in
 * the path.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.history.HistoryResponse
import io.norvaza.data.response.history.SearchHistoryItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface HistoryApi {
    /**
     * Returns a HistoryResponse of SearchHistoryItem for one search type, paged by offset and
     * limit.
     */
    @GET("history/search/{search_type}/{offset}/{limit}")
    suspend fun getSearchHistoryByType(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("search_type") searchType: String,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): NetworkResponse<HistoryResponse<SearchHistoryItem>, ResponseError>

    /**
     * Both this and deleteSearchHistoryByType send DELETE history/search/{value}, so the request
     * itself does not show whether the value is an entry id or a search type.
     */
    @DELETE("history/search/{search_query_id}")
    suspend fun deleteSearchQueryById(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("search_query_id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/search/{search_type}")
    suspend fun deleteSearchHistoryByType(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("search_type") searchType: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("history/search")
    suspend fun deleteAllSearchHistory(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * seconds is a whole number, so a fractional playback time has to be converted to Int by the
     * caller.
     */
    @PUT("history/movie/position/{imdb_id}/{seconds}")
    suspend fun putMoviePosition(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Path("seconds") seconds: Int,
    ): NetworkResponse<EmptyResponse, ResponseError>

    @PUT("history/tvshow/position/{imdb_id}/{season}/{episode}/{seconds}/{isFinished}")
    suspend fun putTvShowPosition(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int,
        @Path("isFinished") isFinished: Int,
        @Path("seconds") seconds: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    @PUT("event/history/position/{id}/{seconds}")
    suspend fun putSportEventPosition(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String,
        @Path("seconds") seconds: Int,
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * isWatched is passed as an Int path value, not a Boolean, so the caller must convert it, as
     * with isFinished.
     */
    @PUT("history/tvshow/markSeasonAsWatched/{imdb_id}/{season}/{isWatched}")
    suspend fun toggleWatchedSeason(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
        @Path("isWatched") isWatched: Int
    ): NetworkResponse<EmptyResponse, ResponseError>
}
