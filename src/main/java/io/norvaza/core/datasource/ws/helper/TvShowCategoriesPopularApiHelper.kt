/*
 * Has the same shape as the plain category helper but calls InfoApi.getTvShowCategoriesPopular,
 * returning an ItemListResponse of CategoryItem for one profile.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

class TvShowCategoriesPopularApiHelper(private val infoApi: InfoApi, private val token: String, private val profileId: Int) :
    ApiHelper<ItemListResponse<CategoryItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError> {
        // Only the token and profile id are sent, with no paging values or filters.
        return infoApi.getTvShowCategoriesPopular(token, profileId)
    }

}
