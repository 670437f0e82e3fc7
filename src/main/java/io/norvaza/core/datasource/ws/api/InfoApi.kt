/*
 * Declares the Retrofit endpoints that read catalogue data: languages, lookups by id, category
 * lists and paged category items for movies, TV shows, live TV and sport events. Each suspend
 * method becomes one HTTP request. Every call needs the Authorization token, and all of them
 * except getAllLanguages also need the X-API-PROFILE profile id. Results come back wrapped in
 * NetworkResponse, so an HTTP error with a ResponseError body is returned as a value, not thrown,
 * and so is a transport failure. The interface keeps no state of its own.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.response.LanguageResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvGuideItem
import io.norvaza.data.response.item.TvShowItem
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface InfoApi {

    /**
     * Only the Authorization header is sent here; this is the one method in the interface without
     * a profile id.
     */
    @GET("languages")
    suspend fun getAllLanguages(
        @Header("Authorization") token: String
    ): NetworkResponse<LanguageResponse, ResponseError>

    /**
     * The ids string fills a single path segment. Retrofit percent-encodes reserved characters in
     * it, so a '/' becomes %2F rather than starting a new segment.
     */
    @GET("info/movie/{ids}")
    suspend fun getMoviesByIds(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<MovieItem>, ResponseError>

    /**
     * Live TV is looked up by EPG ids, not item ids. The string is placed in the path the same way
     * as in getMoviesByIds.
     */
    @GET("info/livetv/epg/{epg_ids}")
    suspend fun getLiveTvsByEpg(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("epg_ids") epg_ids: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * The fixed X-API-Version: V2 header is sent along with the two per-call headers.
     */
    @GET("info/tvshows/{ids}")
    @Headers("X-API-Version: V2")
    suspend fun getFullTvShowsByIds(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError>

    @GET("info/movie/categories")
    suspend fun getMovieCategories(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    /**
     * The trailing path segments are fixed, so this call and the other popular-category calls take
     * no paging arguments and always request the same range.
     */
    @GET("popular/movie/categories/0/99")
    suspend fun getMovieCategoriesPopular(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("info/tvshow/categories")
    suspend fun getTvShowCategories(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("popular/tvshow/categories/0/99")
    suspend fun getTvShowCategoriesPopular(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("info/livetv/categories")
    suspend fun getLiveTvCategories(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("popular/livetv/categories/0/99")
    suspend fun getLiveTvCategoriesPopular(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * the base URL has. The other paths here are appended to the base URL's path.
     */
    @GET("/event/categories")
    suspend fun getSportEventCategories(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("popular/event/categories/0/99")
    suspend fun getSportEventCategoriesPopular(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int
    ): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError>

    @GET("event/{ids}")
    suspend fun getSportEventsByIds(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("ids") ids: String
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>

    /**
     * Pages through one movie category by offset and limit. Callers that leave out useLangLimits
     * still send use_lang_limits, set to QueryApiToggle.FALSE.value. The result is a
     * CategoryItemRangeResponse, while the live TV and sport event ranges return an
     * ItemListResponse.
     */
    @GET("info/movie/items/{category_id}/{offset}/{limit}")
    suspend fun getMovieCategoryItemRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value
    ): NetworkResponse<CategoryItemRangeResponse<MovieItem>, ResponseError>

    /**
     * Uses the same URL template as getTvGuideItemRange. It sends no include_full_tv_guide query
     * and decodes the items as LiveTvItem.
     */
    @GET("info/livetv/categories/{category_id}/{offset}/{limit}/{sort_type}")
    suspend fun getLiveTvCategoryItemRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("category_id") id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("sort_type") sortType: String
    ): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError>

    /**
     * The include_full_tv_guide query is the only part of the request that differs from
     * getLiveTvCategoryItemRange; it defaults to QueryApiToggle.TRUE.value. The body is decoded as
     * TvGuideItem.
     */
    @GET("info/livetv/categories/{category_id}/{offset}/{limit}/{sort_type}")
    suspend fun getTvGuideItemRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("category_id") categoryId: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("sort_type") sortType: String,
        @Query("include_full_tv_guide")
        includeFullTvGuide: String = QueryApiToggle.TRUE.value
    ): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError>

    /**
     * Sends X-API-Version: V3, while getFullTvShowsByIds sends V2, so the two TV show endpoints
     * are requested at different versions.
     */
    @GET("info/tvshow/items/{category_id}/{offset}/{limit}")
    @Headers("X-API-Version: V3")
    suspend fun getTvShowCategoryItemRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Query("use_lang_limits") useLangLimits: String = QueryApiToggle.FALSE.value
    ): NetworkResponse<CategoryItemRangeResponse<TvShowItem>, ResponseError>

    /**
     * Sport event ranges use the event/files/ prefix and take neither a sort type nor a
     * language-limit toggle.
     */
    @GET("event/files/{category_id}/{offset}/{limit}")
    suspend fun getSportEventCategoryItemRange(
        @Header("Authorization") token: String,
        @Header("X-API-PROFILE") profileId: Int,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError>
}
