/*
 * Binds a token and profile id to one request for the movie category list. Generic loader code can
 * then run it through ApiHelper.load without knowing which endpoint is behind it.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

/**
 * Helper for getting movie categories
 */
class MovieCategoriesApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<ItemListResponse<CategoryItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError> {
        // Each call goes again to getMovieCategories with the same stored arguments and returns
        // its NetworkResponse as is.
        return infoApi.getMovieCategories(token, profileId)
    }
}
