/*
 * Loads the sport event favorites for a token by passing a getSportEvents call to the shared load
 * helper, which produces the StringMapResponse result.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.load
import io.norvaza.data.response.base.StringMapResponse

class SportEventFavoriteApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String
) : ApiHelper<StringMapResponse> {

    override suspend fun load(): StringMapResponse = load(favoriteApi) { api -> api.getSportEvents(token) }
}
