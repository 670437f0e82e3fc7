/*
 * Converts a news response into News entities. Items are visited in the reverse of their received
 * order, and any item for which checkIsNull is true is skipped. Dates are parsed with the
 * yyyy-MM-dd pattern, and a missing id becomes -1.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.news.News
import io.norvaza.data.entity.news.NewsType
import io.norvaza.data.response.news.NewsResponse

object NewsMapper : Mapper<NewsResponse, List<News>> {

    override fun fromRequestToResult(data: NewsResponse): List<News> {
        val newsList = mutableListOf<News>()

        // reversed() walks the list from its end, so the last received item comes first in the
        // result; a null data list returns an empty list.
        data.data?.reversed()?.forEach {
            if (!it.checkIsNull()) {
                // qrCodeUrl starts empty; QRCodeUrlMapper sets it from a separate response to the payload.
                newsList += News(
                    id = it.id ?: -1,
                    title = it.title.orEmpty(),
                    text = it.text.orEmpty(),
                    imageUrl = it.imageUrl,
                    dateFrom = TimeUtils.getDate(it.dateFrom.orEmpty(), "yyyy-MM-dd"),
                    shouldNotClose = it.shouldNotClose ?: false,
                    dateTo = TimeUtils.getDate(it.dateTo.orEmpty(), "yyyy-MM-dd"),
                    type = mapNewsType(it.type),
                    payload = it.payload?.qrCodeUrl.orEmpty(),
                    qrCodeUrl = ""
                )
            }
        }

        return newsList
    }

    /**
     * Only "auth_qr_code" maps to QR_CODE; null and any other string fall back to STANDARD.
     */
    private fun mapNewsType(type: String?): NewsType = when (type) {
        "standard" -> NewsType.STANDARD
        "auth_qr_code" -> NewsType.QR_CODE
        else -> NewsType.STANDARD
    }
}
