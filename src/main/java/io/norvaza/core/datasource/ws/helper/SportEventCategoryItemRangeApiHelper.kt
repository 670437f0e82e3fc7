/*
 * Loads one fixed slice of a sport event category: the category id, offset and limit are all set
 * at construction, so every load call asks InfoApi for the same range.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventCategoryItemRangeApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val profileId: Int,
        private val id: Int,
        private val offset: Int,
        private val limit: Int
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * Calls the same InfoApi method as SportEventCategoryPagingApiHelper, which takes offset and
     * limit per call instead.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
            infoApi.getSportEventCategoryItemRange(token, profileId, id, offset, limit)
}
