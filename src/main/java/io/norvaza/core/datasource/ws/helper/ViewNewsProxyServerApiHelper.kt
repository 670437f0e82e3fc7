/*
 * Marks a news item as viewed on a per-domain proxy server through QRCodeApi. It builds a signed
 * URL from the domain, the news id and the timestamp and signature given at construction. load
 * sends the username in a ProxyRequest body and returns the raw NetworkResponse for the ApiHelper
 * caller to interpret.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.QRCodeApi
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.news.News
import io.norvaza.data.request.ProxyRequest
import io.norvaza.data.response.base.EmptyResponse

class ViewNewsProxyServerApiHelper(
    private val qrCodeApi: QRCodeApi,
    private val username: String,
    private val timeStamp: String,
    private val signature: String,
    private val news: News,
    private val domain: String,
) : ApiHelper<EmptyResponse> {

    companion object {
        private const val PROXY_SERVER_URL_PREFIX = "https://proxy."
        private const val PROXY_SERVER_URL_SUFFIX = "/api/mark/notification/as/viewed/"
    }

    override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> = qrCodeApi.markNewsViewedOnProxyServer(
        WebServiceSetting.url("$PROXY_SERVER_URL_PREFIX${domain}${PROXY_SERVER_URL_SUFFIX}${news.id}?signature_timestamp=$timeStamp&signature=$signature"),
        ProxyRequest(username)
    )
}
