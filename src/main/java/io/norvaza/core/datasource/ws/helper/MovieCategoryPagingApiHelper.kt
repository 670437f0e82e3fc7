/*
 * Pages through a category's movies using the same endpoint as MovieCategoryItemRangeApiHelper.
 * Only the category id and language limits are fixed per instance, while the caller supplies
 * offset and limit on each load, so one instance can serve every page of the category.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

/**
 * Helper for getting movies range in category, with paging
 */
class MovieCategoryPagingApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val useLangLimits: String
) : PagingApiHelper<CategoryItemRangeResponse<MovieItem>> {
    override suspend fun load(
        offset: Int,
        limit: Int
    ): NetworkResponse<CategoryItemRangeResponse<MovieItem>, ResponseError> {
        // Pages and single ranges share the CategoryItemRangeResponse type because both go through
        // getMovieCategoryItemRange.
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
