/*
 * Has the same shape as MovieCategoriesApiHelper but targets the popular-categories endpoint. The
 * token and profile id are captured once, and load issues the call when a loader asks for it.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

/**
 * Helper for getting popular movie categories
 */
class MovieCategoriesPopularApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<ItemListResponse<CategoryItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError> {
        // The result type matches MovieCategoriesApiHelper, so both helpers produce the same kind
        // of category list.
        return infoApi.getMovieCategoriesPopular(token, profileId)
    }
}
