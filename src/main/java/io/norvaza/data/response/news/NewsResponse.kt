package io.norvaza.data.response.news

import com.google.gson.annotations.SerializedName

/**
 * Dates are "yyyy-MM-dd"; type is "standard" or "auth_qr_code".
 */
data class NewsResponse(
    @SerializedName("data") val data: List<NewsItem>?
) {
    data class NewsItem(
        @SerializedName("id") val id: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("date_from") val dateFrom: String?,
        @SerializedName("date_to") val dateTo: String?,
        @SerializedName("should_not_close") val shouldNotClose: Boolean?,
        @SerializedName("type") val type: String?,
        @SerializedName("payload") val payload: Payload?
    ) {
        /**
         * An entry without an id, title or text has nothing to show.
         */
        fun checkIsNull(): Boolean = id == null || title == null || text == null
    }

    data class Payload(
        @SerializedName("qr_code_url") val qrCodeUrl: String?
    )
}
