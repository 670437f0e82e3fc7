/*
 * Declares two Retrofit subtitle lookups, one for a movie and one for TV show episodes. Each sends
 * the Authorization and X-API-PROFILE headers and returns a NetworkResponse of SubtitlesResponse
 * or ResponseError.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.SubtitlesResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * To handle subtitles.
 */
interface SubtitlesApi {

    @GET("subtitles/movie/{imdb_ids}")
    suspend fun getMovieSubtitles(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_ids") imdb_id: String,
    ): NetworkResponse<SubtitlesResponse, ResponseError>

    /**
     * Season is an Int path segment while episodes is passed as a String, so the caller decides
     * its whole textual form.
     */
    @GET("subtitles/tvshow/{imdb_id}/{season}/{episodes}")
    suspend fun getTvShowEpisodeSubtitles(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
        @Path("episodes") episodes: String,
    ): NetworkResponse<SubtitlesResponse, ResponseError>

}
