/*
 * Loads live TV items for a fixed set of ids by joining them into one string with
 * LiveTvMapper.idsToString and passing it to InfoApi.getLiveTvsByEpg.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

class LiveTvByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val ids: Collection<String>,
) : ApiHelper<ItemListResponse<LiveTvItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> {
        // The ids are converted on every load, so if a mutable collection is passed in and later
        // changed, the next load sends the changed set.
        return infoApi.getLiveTvsByEpg(token, profileId, LiveTvMapper.idsToString(ids))
    }
}
