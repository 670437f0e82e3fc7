/*
 * Loads a profile's recent TV shows in a single unpaged request, using only the token and profile
 * id.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String,
    private val profileId: Int
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * There is no offset or limit here, unlike the favorites helper, so the whole list the server
     * returns comes back at once.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> {
        return recentApi.getTvShows(token, profileId)
    }
}
