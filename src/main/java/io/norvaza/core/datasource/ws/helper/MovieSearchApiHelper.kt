/*
 * Runs a movie search for one keyword with language limits through searchApi.movie and returns an
 * item list. MovieHintsApiHelper uses the same SearchApi with an extra amount argument.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Helper for searching movies
 */
class MovieSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val useLangLimits: String
) : ApiHelper<ItemListResponse<MovieItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<MovieItem>, ResponseError> {
        // The keyword is forwarded as given, with no trimming or empty check in this helper, so a
        // blank query is still sent.
        return searchApi.movie(
            token,
            profileId,
            keyword,
            useLangLimits
        )
    }
}
