package io.norvaza.core.datasource.loaders.interfaces

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError

/**
 * Server failures come back as the ResponseError side of the NetworkResponse.
 */
interface ApiHelper<RequestType> {
    /**
     * Load data from server
     *
     * @param RequestType
     */
    suspend fun load(): NetworkResponse<RequestType, ResponseError>
}
