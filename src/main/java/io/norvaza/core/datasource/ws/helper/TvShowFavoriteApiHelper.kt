/*
 * Adapts the favorite TV show request, which returns a string map, to ApiHelper using the stored
 * token.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.load
import io.norvaza.data.response.base.StringMapResponse

class TvShowFavoriteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String
) : ApiHelper<StringMapResponse> {
    /**
     * Unlike the range helpers, this request runs through the imported load extension.
     */
    override suspend fun load() = favoriteApi.load {
        getTvShow(token)
    }
}
