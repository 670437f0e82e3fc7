/*
 * Fetches news and QR-code URLs and reports news views, switching each call to the base class's IO
 * dispatcher. Loads pair a mapper with an API helper inside ServerLoader, while view reports hand
 * an API helper to ServerUpdater together with the news item. Proxy-server calls send a signature
 * computed from a timestamp and the companion key.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.mapper.NewsMapper
import io.norvaza.core.datasource.mapper.QRCodeUrlMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.NewsApi
import io.norvaza.core.datasource.ws.api.QRCodeApi
import io.norvaza.core.datasource.ws.helper.GetNewsApiHelper
import io.norvaza.core.datasource.ws.helper.GetQRCodeUrlApiHelper
import io.norvaza.core.datasource.ws.helper.ViewNewsApiHelper
import io.norvaza.core.datasource.ws.helper.ViewNewsProxyServerApiHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.getSignatureFromTimeStamp
import io.norvaza.core.utils.getTimeStamp
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.news.News

import javax.inject.Inject

import kotlinx.coroutines.withContext

class NewsRepository @Inject constructor(
    private val newsApi: NewsApi,
    private val qrCodeApi: QRCodeApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /**
     * Read once when the repository is built, so credentials saved later are not picked up;
     * missing credentials or a null name fall back to an empty string.
     */
    private val username = sharedPreferenceUtil.run {
        loadObject(CREDENTIALS_ID, Credentials::class.java)?.name ?: ""
    }

    suspend fun getNews() = withContext(dispatcherIO) {
        ServerLoader(
            NewsMapper,
            GetNewsApiHelper(newsApi, authorizationToken)
        ).load()
    }

    /**
     * The caller's timestamp is both signed and passed to the helper, so the signature always
     * matches the timestamp sent.
     */
    suspend fun getQrCodeUrl(news: News, timeStamp: String) = withContext(dispatcherIO) {
        val sign = getSignatureFromTimeStamp(timeStamp, PROXY_SERVER_KEY)
        ServerLoader(
            QRCodeUrlMapper(news),
            GetQRCodeUrlApiHelper(news, timeStamp, sign, qrCodeApi)
        ).load()
    }

    /**
     * Authenticates with the base class's authorization token rather than a timestamp signature.
     */
    suspend fun viewNews(news: News) = withContext(dispatcherIO) {
        ServerUpdater<News>(
            ViewNewsApiHelper(newsApi, news, authorizationToken)
        ).update(news)
    }

    suspend fun viewNewsOnProxyServer(news: News): StatefulData<News> =
        withContext(dispatcherIO) {
            // Unlike getQrCodeUrl, this generates its own timestamp right before signing it.
            val ts = getTimeStamp()
            val sign = getSignatureFromTimeStamp(ts, PROXY_SERVER_KEY)
            ServerUpdater<News>(
                ViewNewsProxyServerApiHelper(
                    qrCodeApi, username, ts, sign, news, WebServiceModule.host
                )
            ).update(news)
        }

    companion object {
        private const val CREDENTIALS_ID = "CREDENTIALS_ID"

        // Key used to sign timestamps for proxy server requests
        private const val PROXY_SERVER_KEY = "PROXY_SERVER_KEY_PLACEHOLDER"
    }
}
