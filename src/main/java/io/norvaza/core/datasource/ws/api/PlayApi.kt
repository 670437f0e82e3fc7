/*
 * Requests playback media for each kind of content; every call sends the token and the profile id.
 * All of them return a MediaResponse except the whole-season call.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.MediaResponse
import io.norvaza.data.response.SeasonMediaResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PlayApi {

    /**
     * An episode is addressed by imdb_id plus season and episode numbers, each in its own path
     * segment.
     */
    @GET("play/tvshow/{imdb_id}/{season}/{episode}")
    suspend fun getTvShowsPlay(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int,
    ): NetworkResponse<MediaResponse, ResponseError>

    @GET("play/movie/{imdb_id}")
    suspend fun getMoviePlay(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String
    ): NetworkResponse<MediaResponse, ResponseError>

    /**
     * The literal livetv.epg segment is part of the path; id_extension fills the segment after it.
     */
    @GET("play/livetv.epg/{id_extension}")
    suspend fun getLiveTvEpgPlay(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id_extension") id_extension: String
    ): NetworkResponse<MediaResponse, ResponseError>

    @GET("play/event/{id}")
    suspend fun getSportEventsPlay(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<MediaResponse, ResponseError>

    /**
     * Fetches the links for a whole season in one request. The last segment is the literal word
     * episodes, and the result is a SeasonMediaResponse rather than a MediaResponse.
     */
    @GET("play/tvshow/{imdb_id}/{season}/episodes")
    suspend fun getSeasonsMediaLinks(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
    ): NetworkResponse<SeasonMediaResponse, ResponseError>

}
