/*
 * Tests mapError, which turns a NetworkResponse into a DataErrorType. Each status code is wrapped
 * with a ResponseError body and an empty error response, and an UnknownHostException network
 * failure must map to HostError.
 */
package io.norvaza.core.datasource.loaders

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.net.UnknownHostException

class ErrorMappingTest {

    /**
     * The default body carries the message "no" and a retail address; the 402 and 404 cases read
     * these back.
     */
    private fun answer(code: Int, body: ResponseError? = ResponseError(false, "no", ResponseError.Data("https://shop.example"))) =
        NetworkResponse.ServerError<Any, ResponseError>(body, Response.error<Any>(code, "".toResponseBody())).mapError()

    @Test
    fun serverAnswersMapToTheirErrors() {
        assertTrue(answer(400) is DataErrorType.AuthError.WrongCredentialsError)
        assertTrue(answer(401) is DataErrorType.AuthError.ExpiredTokenError)
        val subscription = answer(402) as DataErrorType.AuthError.ExpiredSubscriptionError
        assertEquals("https://shop.example", subscription.retailWebsite)
        assertEquals(DataErrorType.ApiError("no", 404), answer(404))
        assertTrue(answer(503) is DataErrorType.ServerError)
        assertEquals(DataErrorType.HostError, NetworkResponse.NetworkError<Any, ResponseError>(UnknownHostException()).mapError())
    }
}
