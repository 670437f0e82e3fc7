/*
 * Lists, adds and removes favorites per content type for one user profile. Every call carries the
 * Authorization token and the X-API-PROFILE id as headers. List calls page through results with
 * offset and limit placed in the path and decode into an ItemListResponse of the matching item
 * type. Add and remove calls are POST and DELETE pairs on one path and return EmptyResponse.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvGuideItem
import io.norvaza.data.response.item.TvShowEpisodeItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavoriteApi {
    /**
     * Path values are inserted as given; for example offset 20 and limit 10 produce a path
     * beginning favorite/movie/list/20/10/ followed by the order string.
     */
    @GET("favorite/movie/list/{offset}/{limit}/{order}")
    suspend fun getMoviesRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Pins the X-API-Version header to V3 for this call only; among the list calls, only the
     * episodes call also sends a version header, pinned to V2.
     */
    @GET("favorite/tvshow/list/{offset}/{limit}/{order}")
    @Headers("X-API-Version: V3")
    suspend fun getTvShowsRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    /**
     * Unlike the other list calls, this path has no order segment, so the caller cannot choose an
     * order.
     */
    @GET("favorite/episodes/{offset}/{limit}")
    @Headers("X-API-Version: V2")
    suspend fun getTvShowEpisodesRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): NetworkResponse<ItemListResponse<TvShowEpisodeItem>, ResponseError>

    /**
     * Shares its path with getLiveTvsRange; it adds the include_full_tv_guide query, which
     * defaults to QueryApiToggle.TRUE.value when the caller omits it, and decodes the items as
     * TvGuideItem.
     */
    @GET("favorite/livetv/list/{offset}/{limit}/{order}/{sort_type}")
    suspend fun getTvGuideRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String,
        @Path("sort_type") sort_type: String,
        @Query("include_full_tv_guide") includeFullTvGuide: String = QueryApiToggle.TRUE.value
    ): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError>

    /**
     * Same path and parameters as getTvGuideRange but without the include_full_tv_guide query, and
     * the list is decoded as LiveTvItem.
     */
    @GET("favorite/livetv/list/{offset}/{limit}/{order}/{sort_type}")
    suspend fun getLiveTvsRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String,
        @Path("sort_type") sort_type: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Sport events live under the event/favorite prefix rather than favorite/, and take no
     * sort_type segment.
     */
    @GET("event/favorite/list/{offset}/{limit}/{order}")
    suspend fun getSportEventsRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    /**
     * Movie favorites are keyed by imdb_id; postMovie and deleteMovie hit the same path and differ
     * only in the HTTP verb.
     */
    @POST("favorite/movie/{imdb_id}")
    suspend fun postMovie(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("favorite/movie/{imdb_id}")
    suspend fun deleteMovie(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @POST("favorite/tvshow/{imdb_id}")
    suspend fun postTvShow(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("favorite/tvshow/{imdb_id}")
    suspend fun deleteTvShow(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("imdb_id") imdb_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Sport event favorites use a plain id string in place of an imdb_id.
     */
    @POST("event/favorite/{id}")
    suspend fun postSportEvent(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("event/favorite/{id}")
    suspend fun deleteSportEvent(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("id") id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Live TV favorites are added and removed by epg_id under the favorite/livetv prefix that the
     * list calls also use.
     */
    @POST("favorite/livetv/{epg_id}")
    suspend fun postLiveTv(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("epg_id") epg_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("favorite/livetv/{epg_id}")
    suspend fun deleteLiveTv(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("epg_id") epg_id: String
    ): NetworkResponse<EmptyResponse, ResponseError>
}
