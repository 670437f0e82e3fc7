/*
 * Gson-mapped reminder for an EPG programme, where id and title are required and the image,
 * description, programme title and start and stop times are optional strings.
 */
package io.norvaza.data.request

import com.google.gson.annotations.SerializedName

data class ReminderRequest(
    @SerializedName("epg_id") val epgId: String,
    @SerializedName("epg_image_url") val epgImageUrl: String?,
    @SerializedName("epg_title") val epgTitle: String,
    @SerializedName("program_description") val programDescription: String?,
    @SerializedName("program_title") val programTitle: String?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("stop_time") val stopTime: String?,
)
