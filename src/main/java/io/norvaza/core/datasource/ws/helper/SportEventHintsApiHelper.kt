/*
 * Asks SearchApi.sporteventRange for sport events matching keyword, sending the token, profile id
 * and amount fixed at construction.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventHintsApiHelper(
        private val searchApi: SearchApi,
        private val token: String,
        private val profileId: Int,
        private val keyword: String,
        private val amount: Int
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * Keyword and amount are passed as given; an empty keyword or a zero amount is not filtered
     * here.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
            searchApi.sporteventRange(token, profileId, keyword, amount)
}
