package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName

/**
 * A list answer: {"data": [...]}. Gson leaves a missing list null and may put null entries in it.
 */
data class ItemListResponse<T>(
    @SerializedName("data") val data: List<T?>?
)
