/*
 * Gson model for a reminder tied to a program guide entry. Gson can build it without calling the
 * constructor, so non-null properties may still hold null when a key is missing.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ReminderItem(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("profile_number") val profileNumber: Int,
    @SerializedName("epg_id") val epgId: String,
    @SerializedName("epg_title") val epgTitle: String,
    @SerializedName("epg_image_url") val epgImageUrl: String?,
    @SerializedName("program_description") val programDescription: String?,
    @SerializedName("program_title") val programTitle: String?,
    @SerializedName("start_time") val startTime: Date?,
    @SerializedName("stop_time") val stopTime: Date?
)
