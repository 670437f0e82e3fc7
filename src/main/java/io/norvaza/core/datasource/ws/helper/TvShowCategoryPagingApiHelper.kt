/*
 * Exposes InfoApi.getTvShowCategoryItemRange as a PagingApiHelper, so the pager picks offset and
 * limit while the token, profile, category id and useLangLimits stay fixed.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

class TvShowCategoryPagingApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val profileId: Int,
    private val id: Int,
    private val useLangLimits: String
) :
    PagingApiHelper<CategoryItemRangeResponse<TvShowItem>> {
    override suspend fun load(offset: Int, limit: Int): NetworkResponse<CategoryItemRangeResponse<TvShowItem>, ResponseError> {
        // Uses the same endpoint and argument order as TvShowCategoryItemRangeApiHelper and
        // differs only in where offset and limit come from.
        return infoApi.getTvShowCategoryItemRange(
            token,
            profileId,
            id,
            offset,
            limit,
            useLangLimits
        )
    }
}
