/*
 * Fetches a capped list of TV show suggestions for a keyword in one request. Every query value is
 * fixed at construction, so each load call sends the same search again.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowHintsApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val amount: Int,
    private val useLangLimits: String
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * The amount value caps how many results come back, while TvShowSearchApiHelper sends no count
     * at all.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> {
        return searchApi.tvshowRange(token, profileId, keyword, amount, useLangLimits)
    }
}
