/*
 * Unpacks gzip downloads. When the request URL's text after its last dot is "gz", the whole
 * response body is decompressed into memory and served again as UTF-8 XML with a matching
 * Content-Type header; any other response passes through untouched.
 */
package io.norvaza.core.datasource.utils

import java.util.zip.GZIPInputStream

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Singleton
class HttpGZipInterceptor @Inject constructor() : Interceptor {
    companion object {
        private const val GZ = "gz"
        private const val CONTENT_TYPE_XML = "application/xml; charset=utf-8"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(chain.request())
        // For example, ".../feed.xml.gz" splits to a last piece of "gz" and is unpacked, while
        // ".../feed.xml" ends in "xml" and is returned as is.
        return if (request.url.toString().split('.').last() == GZ) {
            val newResponse = response.newBuilder()
            newResponse.header(HEADER_CONTENT_TYPE, CONTENT_TYPE_XML)
            newResponse.body(
                GZIPInputStream(response.body!!.byteStream()).use { it.readBytes() }
                    .toResponseBody(CONTENT_TYPE_XML.toMediaType())
            )
            newResponse.build()
        } else {
            response
        }
    }
}
