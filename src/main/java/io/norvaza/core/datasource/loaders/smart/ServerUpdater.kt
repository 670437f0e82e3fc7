/*
 * Adapts an ApiHelper whose response body is EmptyResponse into the server-update hook
 * AbsServerUpdater overrides, so an update yields only an EmptyResponse or a ResponseError.
 */
package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsServerUpdater
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class ServerUpdater<ResultType>(
    private val apiHelper: ApiHelper<EmptyResponse>,
) : AbsServerUpdater<EmptyResponse, ResultType>() {
    override suspend fun updateServer(item: ResultType): NetworkResponse<EmptyResponse, ResponseError> {
        return apiHelper.load()
    }
}
