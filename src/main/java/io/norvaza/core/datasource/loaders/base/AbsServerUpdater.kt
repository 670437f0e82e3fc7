/*
 * Base for pushing changes to the server: update sends the item through updateServer and, on
 * success, returns the same item it was given, leaving the response body unread. Network, server
 * and unknown failures map to DataErrorType the same way the server loader does, and no cache is
 * touched.
 */
package io.norvaza.core.datasource.loaders.base

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

abstract class AbsServerUpdater<RequestType, ResultType> : Updater<ResultType> {
    override suspend fun update(item: ResultType): StatefulData<ResultType> {
        val response = updateServer(item)
        return when (response) {
            is NetworkResponse.Success -> StatefulData.success(item)
            is NetworkResponse.NetworkError -> StatefulData.error(response.mapError())
            is NetworkResponse.ServerError -> StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(response.error))
        }
    }

    protected abstract suspend fun updateServer(item: ResultType): NetworkResponse<RequestType, ResponseError>
}
