/*
 * Movie history entry keyed by imdb_id that carries its HistoryData progress; fields are nullable
 * and the class is Java-serializable.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MovieHistoryItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("data") val data: HistoryData?
) : Serializable {
    companion object {
        private const val serialVersionUID = 256L
    }
}
