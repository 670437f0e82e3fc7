/*
 * Wraps another PagingApiHelper of TV guide lists: it forwards offset and limit unchanged and
 * rebuilds the returned NetworkResponse as a new object of the same variant, carrying over the
 * same body, raw response or error.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvGuideItem

class TvGuideNewPagingApiHelper(private val apiHelper: PagingApiHelper<ItemListResponse<TvGuideItem>>) :
    PagingApiHelper<ItemListResponse<TvGuideItem>> {

    override suspend fun load(offset: Int, limit: Int): NetworkResponse<ItemListResponse<TvGuideItem>, ResponseError> {
        // The when covers all four NetworkResponse subtypes, so it needs no else branch; a new
        // subtype in the sealed hierarchy would stop this compiling until a branch is added.
        return when (val response =
            apiHelper.load(offset, limit)) {
            is NetworkResponse.Success -> NetworkResponse.Success(
                response.body,
                response.response
            )
            is NetworkResponse.ServerError -> NetworkResponse.ServerError(
                response.body,
                response.response
            )
            is NetworkResponse.NetworkError -> NetworkResponse.NetworkError(response.error)
            is NetworkResponse.UnknownError -> NetworkResponse.UnknownError(
                response.error,
                response.response
            )
        }
    }
}
