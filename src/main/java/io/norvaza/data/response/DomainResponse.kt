/*
 * Gson model that reads a nullable domain string from the "result" key.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

data class DomainResponse(
    @SerializedName("result")
    val domain: String?
)
