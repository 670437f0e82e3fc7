/*
 * Gson model of {"data": {"url": ...}}, where either level may be null.
 */
package io.norvaza.data.response.news

import com.google.gson.annotations.SerializedName

data class QRCodeResponse(
    @SerializedName("data") val data: Data?
) {
    data class Data(
        @SerializedName("url") val url: String?
    )
}
