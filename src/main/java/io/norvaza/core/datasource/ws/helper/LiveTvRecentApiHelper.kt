/*
 * Reads the profile's recent live TV channels through RecentApi.getLiveTvs in one unpaged request.
 * Entries are added by LiveTvRecentAddApiHelper and cleared by LiveTvClearRecentApiHelper.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int,
) : ApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        return recentApi.getLiveTvs(token, profileId)
    }
}
