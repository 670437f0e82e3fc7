/*
 * Rewrites each request's address onto the current scheme and host held in WebServiceModule, adds
 * an "api" segment in front of the original path, and copies every query value. The rebuilt URL
 * goes through WebServiceSetting.url before the request proceeds. The host read here is the same
 * field that HttpRedirectInterceptor can overwrite.
 */
package io.norvaza.core.datasource.utils

import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.di.module.WebServiceSetting

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class HttpUrlInterceptor @Inject constructor() : Interceptor {
    companion object {
        private const val API = "api"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Build new request
        val request: Request = chain.request()
        val requestUrl = request.url
        val builder = HttpUrl.Builder()
            .scheme(WebServiceModule.scheme)
            .host(WebServiceModule.host)
        builder.addPathSegment(API)
        for (path in requestUrl.pathSegments) {
            builder.addPathSegment(path)
        }
        for (query in requestUrl.queryParameterNames) {
            for (value in requestUrl.queryParameterValues(query)) {
                builder.addQueryParameter(query, value)
            }
        }
        val newUrl = builder.build()
        val newRequest = request.newBuilder().url(WebServiceSetting.url(newUrl.toString())).build()

        // Proceed with the new request
        return chain.proceed(newRequest)
    }
}
