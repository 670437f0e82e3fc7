/*
 * Requests a QR code URL for a news entry by appending signature query parameters to the entry's
 * payload and passing the finished string to QRCodeApi.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.QRCodeApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.news.News
import io.norvaza.data.response.news.QRCodeResponse

class GetQRCodeUrlApiHelper(
    private val news: News,
    private val timeStamp: String,
    private val signature: String,
    private val qrCodeApi: QRCodeApi
) : ApiHelper<QRCodeResponse> {
    override suspend fun load(): NetworkResponse<QRCodeResponse, ResponseError> {
        // Payload "p", timestamp "t" and signature "s" give "p?signature_timestamp=t&signature=s".
        return qrCodeApi.getQRCodeUrl(
            news.payload + "?signature_timestamp=" + timeStamp + "&signature=" +
                    signature
        )
    }
}
