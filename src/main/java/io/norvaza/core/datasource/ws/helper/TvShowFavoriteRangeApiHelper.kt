/*
 * Binds one paged, ordered request for favorite TV show items to ApiHelper; the profile, range and
 * order string are fixed when the helper is built.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowFavoriteRangeApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val offset: Int,
    private val limit: Int,
    private val order: String
) : ApiHelper<ItemListResponse<TvShowItem>> {
    /**
     * The declared return type carries API failures as ResponseError inside NetworkResponse.
     */
    override suspend fun load(): NetworkResponse<ItemListResponse<TvShowItem>, ResponseError> =
        favoriteApi.getTvShowsRange(token, profileId, offset, limit, order)
}
