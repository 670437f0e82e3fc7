/*
 * Unwraps Retrofit responses: load runs a call on its own receiver, returns the body on 2xx, and
 * throws HttpException or NullPointerException otherwise.
 */
package io.norvaza.core.datasource.ws.api

import retrofit2.HttpException
import retrofit2.Response

private fun <T> handleResponse(response: Response<T>): T {
    if (response.isSuccessful) {
        return response.body() ?: throw NullPointerException("Null response body")
    } else {
        throw HttpException(response)
    }
}

suspend fun <R, T> R.load(responseAction: suspend R.() -> Response<T>): T {
    return handleResponse(responseAction())
}
