/*
 * Runs a TV show keyword search for a profile and returns the matches as one list, with no result
 * cap and no paging.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val useLangLimits: String
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * The useLangLimits value is a String, not a Boolean, and is passed on exactly as received.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> {
        return searchApi.tvshow(token, profileId, keyword, useLangLimits)
    }
}
