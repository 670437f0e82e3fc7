/*
 * Turns each NetworkResponse case into StatefulData: a success carries the body, server and
 * network errors go through the shared mapError extension, and unknown errors wrap the thrown
 * error in DataErrorType.UnknownError.
 */
package io.norvaza.core.delegate.implementation

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.delegate.base.NetworkResponseHandler
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

class ChangelogResponseHandlerImpl : NetworkResponseHandler {

    override suspend fun <T : Any> handleResponse(response: NetworkResponse<T, ResponseError>): StatefulData<T> {
        // This when is used as a value and has no else branch, so it compiles only while it covers
        // every NetworkResponse subclass, and a new subclass forces a branch here.
        return when (response) {
            is NetworkResponse.Success -> StatefulData.success(response.body)
            is NetworkResponse.ServerError -> StatefulData.error(response.mapError())
            is NetworkResponse.NetworkError -> StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(response.error))
        }
    }
}
