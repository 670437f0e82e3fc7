/*
 * One past search with its id, type, search text and creation time kept as a raw string; unlike
 * its neighbours it is not Serializable.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName

data class SearchHistoryItem(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("search_string") val searchString: String?,
    @SerializedName("created_at") val creationTimestamp: String?
) {
}
