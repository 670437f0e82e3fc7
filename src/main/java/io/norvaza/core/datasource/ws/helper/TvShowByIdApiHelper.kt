/*
 * Loads TV shows for a collection of ids in one request. It joins the ids with
 * TvShowMapper.idsToString and sends them with the token and profile id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val ids: Collection<String>
) : ApiHelper<ItemListResponse<TvShowItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> {
        // The ids are joined on each load call, not at construction, so the collection is read as
        // it stands when load runs.
        return infoApi.getTvShowsByIds(token, profileId, TvShowMapper.idsToString(ids))
    }

}
