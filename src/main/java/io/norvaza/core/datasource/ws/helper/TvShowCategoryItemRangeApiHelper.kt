/*
 * Fetches one fixed slice of TV shows in a category from InfoApi.getTvShowCategoryItemRange, with
 * offset and limit set at construction rather than on each call.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowCategoryItemRangeApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val offset: Int,
    private val limit: Int,
    private val useLangLimits: String
) : ApiHelper<CategoryItemRangeResponse<TvShowItem>> {
    override suspend fun load(): NetworkResponse<CategoryItemRangeResponse<TvShowItem>, ResponseError> {
        // Every load() asks for the same range; TvShowCategoryPagingApiHelper calls this same
        // endpoint but takes offset and limit on each call instead.
        return infoApi.getTvShowCategoryItemRange(token, profileId, id, offset, limit, useLangLimits)
    }

}
