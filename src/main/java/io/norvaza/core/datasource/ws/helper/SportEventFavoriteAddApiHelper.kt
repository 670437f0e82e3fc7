/*
 * Posts sport event id to FavoriteApi.postSportEvent for the given token and profile id, exposed
 * as an ApiHelper returning EmptyResponse.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class SportEventFavoriteAddApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val profileId: Int,
        private val id: String
) : ApiHelper<EmptyResponse> {

    /**
     * Arguments are sent in constructor order, and failures come back only inside the
     * NetworkResponse.
     */
    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> =
            favoriteApi.postSportEvent(token, profileId, id)
}
