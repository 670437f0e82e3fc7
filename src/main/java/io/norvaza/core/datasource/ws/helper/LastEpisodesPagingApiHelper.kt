/*
 * Pages through a profile's TV show episodes from FavoriteApi. The caller supplies offset and
 * limit on each load, while token and profile are fixed when the helper is built.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowEpisodeItem

class LastEpisodesPagingApiHelper(
    private val favoriteApi: FavoriteApi,
    private val profileId: Int,
    private val token: String,
) : PagingApiHelper<ItemListResponse<TvShowEpisodeItem>> {
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvShowEpisodeItem>, ResponseError> {
        return favoriteApi.getTvShowEpisodesRange(token, profileId, offset, limit)
    }
}
