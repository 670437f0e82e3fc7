/*
 * Binds one paged request for TV show episode items to ApiHelper, so a caller needs only load.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowEpisodeItem

class TvShowEpisodesRangeApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val profileId: Int,
    private val offset: Int,
    private val limit: Int
) : ApiHelper<ItemListResponse<TvShowEpisodeItem>> {
    /**
     * Each call repeats the same request, because offset and limit are fixed when the helper is
     * built.
     */
    override suspend fun load() = favoriteApi.getTvShowEpisodesRange(token, profileId, offset, limit)
}
