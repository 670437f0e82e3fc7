package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.AllSearchItem

/**
 * A helper for [ApiHelper] to initialize the response it holds.
 *
 * @param searchApi to provide with the api to [searchApi]
 * @param token  to provide with the value [token]
 * @param profileId  to provide with the value [profileId]
 * @param keyword  to provide with the value [keyword]
 * @param useLangLimits  to provide with the value [useLangLimits]
 */
internal class AllSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val profileId: Int,
    private val keyword: String,
    private val useLangLimits: String
) : ApiHelper<ItemResponse<AllSearchItem>> {

    /**
     * useLangLimits is always passed explicitly, so the interface default is never used here. The
     * caller's value is sent as given.
     */
    override suspend fun load(): NetworkResponse<ItemResponse<AllSearchItem>, ResponseError> =
        searchApi.allSearch(token, profileId, keyword, useLangLimits)
}
