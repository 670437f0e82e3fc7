/*
 * Declares the Retrofit search endpoints: one per content kind plus a combined search. Each is a
 * suspend call that yields a NetworkResponse holding either the parsed body or a ResponseError.
 * Every call sends the caller's Authorization token and X-API-PROFILE id as headers and puts the
 * keyword into the URL path. The Range variants add an amount segment after the keyword. Movie, TV
 * show and combined search also send use_lang_limits, which defaults to
 * QueryApiToggle.FALSE.value.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.AllSearchItem
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * To handle search in the app.
 */
interface SearchApi {

    /**
     * This call and the two TV show calls are the only ones that pin an X-API-Version header. The
     * combined result comes back as one ItemResponse of AllSearchItem rather than as a list.
     */
    @Headers("X-API-Version: V2")
    @GET("general-search/{keyword}")
    suspend fun allSearch(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value,
    ): NetworkResponse<ItemResponse<AllSearchItem>, ResponseError>

    @GET("info/livetv/search/{keyword}")
    suspend fun livetv(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Adds amount as a further path segment, so keyword news with amount 5 requests
     * info/livetv/search/news/5.
     */
    @GET("info/livetv/search/{keyword}/{amount}")
    suspend fun livetvRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Path("amount") amount: Int,
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * Unlike the live TV calls, movie search carries use_lang_limits; callers that leave it out
     * send QueryApiToggle.FALSE.value.
     */
    @GET("info/movie/search/{keyword}")
    suspend fun movie(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value,
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    @GET("info/movie/search/{keyword}/{amount}")
    suspend fun movieRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Path("amount") amount: Int,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value,
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Sport events sit under event/search rather than info, and like live TV they send no
     * use_lang_limits query.
     */
    @GET("event/search/{keyword}")
    suspend fun sportevent(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    @GET("event/search/{keyword}/{amount}")
    suspend fun sporteventRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Path("amount") amount: Int,
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    /**
     * Both TV show calls set X-API-Version V3, so editing only one would make the plain and Range
     * searches send different version headers.
     */
    @Headers("X-API-Version: V3")
    @GET("info/tvshow/search/{keyword}")
    suspend fun tvshow(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value,
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    @Headers("X-API-Version: V3")
    @GET("info/tvshow/search/{keyword}/{amount}")
    suspend fun tvshowRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("keyword") keyword: String,
        @Path("amount") amount: Int,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value,
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

}
