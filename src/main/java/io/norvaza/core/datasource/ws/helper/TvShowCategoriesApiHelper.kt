/*
 * Loads the TV show category list for one profile from InfoApi.getTvShowCategories through the
 * ApiHelper contract.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

class TvShowCategoriesApiHelper(private val infoApi: InfoApi, private val token: String, private val profileId: Int) :
    ApiHelper<ItemListResponse<CategoryItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError> {
        // Token and profile id are fixed at construction, and the response is handed back without
        // changes.
        return infoApi.getTvShowCategories(token, profileId)
    }
}
