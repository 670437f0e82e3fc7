package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.load
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

/**
 * Offset, limit and order are fixed at construction and passed through unchanged, so each page
 * needs a new instance.
 */
class LiveTvFavoriteRangeApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val offset: Int,
        private val limit: Int,
        private val order: String
) : ApiHelper<ItemListResponse<LiveTvItem>> {

    override suspend fun load(): ItemListResponse<LiveTvItem> = load(favoriteApi) { api -> api.getLiveTvsRange(token, offset, limit, order) }
}
