// Stand-in for com.haroldadmin.cnradapter.NetworkResponse (NetworkResponseAdapter, not served by the registry).
// Written from this project's callers: the result of a Retrofit call as a success, a server error with the
// error body converted, a network error (IOException) or any other failure.
package com.haroldadmin.cnradapter

import retrofit2.Response
import java.io.IOException

sealed class NetworkResponse<S, E> {

    /** A 2xx response with its converted body. */
    data class Success<S, E>(val body: S, val response: Response<*>? = null) : NetworkResponse<S, E>()

    /** Every result that is not a success. */
    sealed class Error<S, E> : NetworkResponse<S, E>() {
        abstract val error: Throwable?
    }

    /** A non-2xx response; [body] is its error body converted to E, null when there is none or it can't be read. */
    data class ServerError<S, E>(val body: E?, val response: Response<*>? = null) : Error<S, E>() {
        override val error: Throwable? get() = null
        val code: Int? get() = response?.code()
    }

    /** The call failed on the network (no connection, unknown host, timeout, TLS). */
    data class NetworkError<S, E>(override val error: IOException) : Error<S, E>()

    /** Any other failure, such as a body that could not be converted. */
    data class UnknownError<S, E>(override val error: Throwable, val response: Response<*>? = null) : Error<S, E>()
}
