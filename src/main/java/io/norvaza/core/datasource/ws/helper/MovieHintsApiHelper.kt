/*
 * Fetches movie hints for a typed keyword through searchApi.movieRange. It differs from
 * MovieSearchApiHelper by the extra amount argument, which is forwarded between keyword and
 * useLangLimits.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Helper for getting hints for query
 */
class MovieHintsApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val amount: Int,
    private val useLangLimits: String
) : ApiHelper<ItemListResponse<MovieItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> {
        // Each instance is bound to one keyword, so every change in the query text needs a new
        // helper.
        return searchApi.movieRange(
            token,
            profileId,
            keyword,
            amount,
            useLangLimits
        )
    }
}
