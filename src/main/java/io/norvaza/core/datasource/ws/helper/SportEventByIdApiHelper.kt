/*
 * Fetches sport events for a set of ids from InfoApi.getSportEventsByIds, with the request scoped
 * by the token and profile id given at construction.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventByIdApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val profileId: Int,
        private val ids: Collection<String>
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * The ids collection is joined into one string by SportEventMapper.idsToString first, so the
     * request carries a single id argument however many ids are held.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> =
            infoApi.getSportEventsByIds(token, profileId, SportEventMapper.idsToString(ids))

}
