/*
 * Loads the recent sport events for one profile from RecentApi and returns them as an
 * ItemListResponse of SportEventItem.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

class SportEventRecentApiHelper(private val recentApi: RecentApi, private val token: String, private val profileId: Int) :
    ApiHelper<ItemListResponse<SportEventItem>> {
    override suspend fun load(): NetworkResponse<ItemListResponse<SportEventItem>, ResponseError> {
        // No offset or limit is sent, so how many items come back is left entirely to the server's
        // response.
        return recentApi.getSportEvents(token, profileId)
    }
}
