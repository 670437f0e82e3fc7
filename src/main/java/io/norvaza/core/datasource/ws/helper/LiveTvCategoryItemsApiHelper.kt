/*
 * Loads the live TV items of one category for a profile through InfoApi, in the order named by the
 * given sort type.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvCategoryItemsApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val sortType: String
) : ApiHelper<ItemListResponse<LiveTvItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        // The category id is turned into its decimal string, so 42 becomes "42", because the API
        // takes it as a string. The sort type passes through unchanged.
        return infoApi.getLiveTvCategoryItems(token, profileId, id.toString(), sortType)
    }
}
