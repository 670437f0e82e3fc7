/*
 * Converts NetworkResponse results whose error body is ResponseError into StatefulData, mapping
 * HTTP status codes and network exceptions onto DataErrorType cases.
 */
package io.norvaza.core.datasource.loaders

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

fun NetworkResponse.ServerError<*, ResponseError>.mapError(): DataErrorType {
    // A missing status code counts as 500, so it lands in the ServerError branch.
    val apiCode = code ?: 500
    val message = body?.message

    // Branches are checked in order. For example, 503 gives ServerError, 402 gives
    // ExpiredSubscriptionError carrying retailWebsite from the error body, and 403 or 404 fall
    // through to ApiError.
    return when {
        apiCode in 500..599 -> DataErrorType.ServerError(message, apiCode)
        apiCode == 400 -> DataErrorType.AuthError.WrongCredentialsError(message, apiCode)
        apiCode == 401 -> DataErrorType.AuthError.ExpiredTokenError(message, apiCode)
        apiCode == 402 -> DataErrorType.AuthError.ExpiredSubscriptionError(message, apiCode, body?.data?.retailWebsite)
        else -> DataErrorType.ApiError(message, apiCode)
    }
}

fun NetworkResponse.NetworkError<*, ResponseError>.mapError(): DataErrorType {
    // Only these three exception types get their own cases. Any other network failure is wrapped
    // as UnknownError along with the original throwable.
    return when (error) {
        is UnknownHostException -> DataErrorType.HostError
        is SocketTimeoutException -> DataErrorType.TimeoutError
        is SSLHandshakeException -> DataErrorType.CertificateError
        else -> DataErrorType.UnknownError(error)
    }
}


fun <T> NetworkResponse<T, ResponseError>.toStatefulData(): StatefulData<T> {
    return when (this) {
        is NetworkResponse.Success -> StatefulData.success(body)
        is NetworkResponse.NetworkError -> StatefulData.error(mapError())
        is NetworkResponse.ServerError -> StatefulData.error(mapError())
        is NetworkResponse.UnknownError -> StatefulData.error(DataErrorType.UnknownError(error))
    }
}
