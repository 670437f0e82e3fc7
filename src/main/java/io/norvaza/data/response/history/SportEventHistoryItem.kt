/*
 * Sport event history entry that pairs an event id with its HistoryData progress, shaped like
 * MovieHistoryItem but keyed by id.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SportEventHistoryItem(
    @SerializedName("id") val id: String?,
    @SerializedName("data") val data: HistoryData?
) : Serializable {
    companion object {
        private const val serialVersionUID = 255L
    }
}
