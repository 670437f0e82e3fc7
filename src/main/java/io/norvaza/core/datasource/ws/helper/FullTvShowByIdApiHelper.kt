/*
 * Loads the full record of one TV show by reusing the multi-id endpoint: the single id is wrapped
 * in a one-element list and joined by TvShowMapper.idsToString, so the reply comes back as an
 * ItemListResponse.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class FullTvShowByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: String
) : ApiHelper<ItemListResponse<TvShowItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> {
        return infoApi.getFullTvShowsByIds(token, profileId, TvShowMapper.idsToString(listOf(id)))
    }
}
