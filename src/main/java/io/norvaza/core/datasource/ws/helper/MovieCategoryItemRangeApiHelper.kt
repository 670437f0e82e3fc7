/*
 * Fetches one fixed window of movies inside a category. The category id, offset, limit and
 * language-limit string are all set at construction, so each instance always asks for the same
 * slice.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Helper for getting movies range in category
 */
class MovieCategoryItemRangeApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val offset: Int,
    private val limit: Int,
    private val useLangLimits: String
) : ApiHelper<CategoryItemRangeResponse<MovieItem>> {
    override suspend fun load(): NetworkResponse<CategoryItemRangeResponse<MovieItem>, ResponseError> {
        // Arguments are passed by position, so their order must match the parameter order of
        // getMovieCategoryItemRange. Offset and limit are both Int, so swapping them would still
        // compile.
        return infoApi.getMovieCategoryItemRange(
            token,
            profileId,
            id,
            offset,
            limit,
            useLangLimits
        )
    }
}
