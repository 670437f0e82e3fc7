/*
 * Pages through one category's sport events: token, profile id and category id are fixed, while
 * each load call supplies its own offset and limit.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventCategoryPagingApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val profileId: Int,
        private val id: Int
) : PagingApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * Offset and limit reach the server unchecked; for example, load(20, 10) sends offset 20 and
     * limit 10 for category id.
     */
    override suspend fun load(
            offset: Int,
            limit: Int
    ): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
            infoApi.getSportEventCategoryItemRange(token, profileId, id, offset, limit)
}
