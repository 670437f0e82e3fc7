package io.norvaza.data.response.categories

import com.google.gson.annotations.SerializedName

/**
 * The items of one category: {"data": {"infos": [...]}}.
 */
data class CategoryItemRangeResponse<T>(
    @SerializedName("data") val data: Data<T>?
) {
    data class Data<T>(
        @SerializedName("infos") val infos: List<T>?
    )
}
