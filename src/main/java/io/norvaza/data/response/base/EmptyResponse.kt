package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName

/**
 * The answer of calls whose body is not read; any JSON object parses.
 */
data class EmptyResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
