/*
 * Loads the sport event categories for a profile from InfoApi.getSportEventCategories, wrapped so
 * that a loader can run it through ApiHelper.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

class SportEventCategoriesApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val profileId: Int
) : ApiHelper<ItemListResponse<CategoryItem>> {

    /**
     * Token and profile id are the only inputs, and the response is returned without mapping.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<CategoryItem>, ResponseError> =
            infoApi.getSportEventCategories(token, profileId)

}
