package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName

/**
 * A single-object answer: {"data": {...}}.
 */
data class ItemResponse<T>(
    @SerializedName("data") val data: T
)
