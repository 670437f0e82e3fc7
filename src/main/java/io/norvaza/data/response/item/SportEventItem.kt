package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.response.history.SportEventHistoryItem
import java.io.Serializable

/**
 * event_date is "yyyy-MM-dd'T'HH:mm:ss" (UTC); duration is in minutes.
 */
data class SportEventItem(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("event_date") val event_date: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("history") val history: SportEventHistoryItem?,
    @SerializedName("is_favorite") val isFavorite: Boolean?,
    @SerializedName("category") val category: CategoryItem?
) : Serializable
