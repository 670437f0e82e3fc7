/*
 * Runs a sport event keyword search through SearchApi.sportevent and returns the matches as an
 * ItemListResponse of SportEventItem.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String
) :
    ApiHelper<ItemListResponse<SportEventItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> {
        // The keyword goes through exactly as given; an empty or blank keyword is not checked here
        // and reaches the server unchanged.
        return searchApi.sportevent(token, profileId, keyword)
    }
}
