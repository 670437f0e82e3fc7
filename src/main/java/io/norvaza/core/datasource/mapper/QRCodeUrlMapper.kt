/*
 * Returns news.copy with qrCodeUrl taken from the QR code response.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.news.News
import io.norvaza.data.response.news.QRCodeResponse

class QRCodeUrlMapper(private val news: News) : Mapper<QRCodeResponse, News> {

    override fun fromRequestToResult(data: QRCodeResponse): News {
        // A missing data or url gives an empty string.
        val imageUrl = data.data?.url.orEmpty()
        return news.copy(qrCodeUrl = imageUrl)
    }
}
