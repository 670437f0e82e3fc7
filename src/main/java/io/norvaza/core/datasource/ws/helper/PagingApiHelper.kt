package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError

/**
 * Unlike ApiHelper, offset and limit are given per call, so one instance can fetch every page.
 */
interface PagingApiHelper<RequestType> {
    /**
     * Load a page of data from server
     */
    suspend fun load(
        offset: Int,
        limit: Int
    ): NetworkResponse<RequestType, ResponseError>
}
