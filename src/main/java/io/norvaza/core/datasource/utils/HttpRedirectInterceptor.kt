/*
 * Follows a single redirect by hand. It takes the host from the Location header and stores it in
 * the shared WebServiceModule.host, where later requests built from that field will pick it up. It
 * then sends the request again to the redirected location.
 */
package io.norvaza.core.datasource.utils

import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.di.module.WebServiceSetting

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class HttpRedirectInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)

        // Handle redirection
        if (response.isRedirect) {
            // Get the redirected location
            response.close()
            val redirectedLocation =
                response.header("location") ?: originalRequest.url.toString()
            redirectedLocation.split("https://").getOrNull(1)?.split("/")?.firstOrNull()
                ?.let {
                    WebServiceModule.host = it
                }
            response = chain.proceed(
                originalRequest.newBuilder().url(WebServiceSetting.url(redirectedLocation)).build()
            )
        }
        return response
    }
}
