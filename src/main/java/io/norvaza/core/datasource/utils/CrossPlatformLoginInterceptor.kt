/*
 * Signs each outgoing request. It takes one timestamp and computes a signature from the timestamp
 * alone for PUT requests, or otherwise from the JSON body with that timestamp added. It then
 * forwards the request with JSON Accept and Content-Type headers plus x-signature-timestamp and
 * x-signature.
 */
package io.norvaza.core.datasource.utils

import io.norvaza.core.utils.getSignatureFromRequestBodyAndTimeStamp
import io.norvaza.core.utils.getSignatureFromTimeStamp
import io.norvaza.core.utils.getTimeStamp

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

@Singleton
class CrossPlatformLoginInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val timeStamp = getTimeStamp()
        val sign =
            if (chain.request().method.equals("put", true)) {
                getSignatureFromTimeStamp(timeStamp, "SIGNATURE_SECRET_PLACEHOLDER")
            } else {
                val buffer = Buffer()
                val request = chain.request().body
                request?.writeTo(buffer)
                // This copy is used only for signing; the forwarded body is unchanged. The last
                // character is dropped as if it were the closing brace, so {"a":1} with timestamp
                // 42 is signed as {"a":1,"signature_timestamp":42}, while a blank or absent body
                // gives {"signature_timestamp":42}.
                val payload = buffer.readUtf8()
                // Inject the timestamp as the last field of the JSON body before signing
                val body = if (payload.isNotBlank()) {
                    "${payload.substring(0, payload.lastIndex)},\"signature_timestamp\":$timeStamp}"
                } else {
                    "{\"signature_timestamp\":$timeStamp}"
                }
                getSignatureFromRequestBodyAndTimeStamp(body, "SIGNATURE_SECRET_PLACEHOLDER")
            }
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("x-signature-timestamp", timeStamp)
                .addHeader("x-signature", sign)
                .build()
        )
    }
}
