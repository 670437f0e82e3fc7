package io.norvaza.core.datasource.utils

import io.norvaza.core.datasource.ws.ApiHeaders
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marks every request of the main and redirect clients as coming from the Android app.
 */
@Singleton
class HeaderInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(ApiHeaders.CLIENT_TYPE, ApiHeaders.CLIENT_TYPE_VALUE)
            .build()
        return chain.proceed(request)
    }
}
