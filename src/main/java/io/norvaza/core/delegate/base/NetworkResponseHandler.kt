/*
 * Declares a suspending conversion of a NetworkResponse with ResponseError failures into the
 * StatefulData wrapper.
 */
package io.norvaza.core.delegate.base

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

interface NetworkResponseHandler {

    suspend fun <T : Any> handleResponse(response: NetworkResponse<T, ResponseError>): StatefulData<T>
}
