/*
 * Models an error response body read with Gson, where retailWebsite comes from the JSON key
 * retail_website.
 */
package io.norvaza.core.error

import com.google.gson.annotations.SerializedName

data class ResponseError(
    val success: Boolean?,
    val message: String?,
    val data: Data?
) {
    data class Data(
        @SerializedName("retail_website")
        val retailWebsite: String?
    )
}
