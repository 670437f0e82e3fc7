package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

/**
 * Offset, limit, order and sort type are fixed at construction and passed through unchanged, so
 * each page needs a new instance.
 */
class LiveTvFavoriteRangeApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val profileId: Int,
        private val offset: Int,
        private val limit: Int,
        private val order: String,
        private val sortType: String
) : ApiHelper<ItemListResponse<LiveTvItem>> {

    override suspend fun load(): NetworkResponse<ItemListResponse<LiveTvItem>, ResponseError> = favoriteApi.getLiveTvsRange(token, profileId, offset, limit, order, sortType)
}
