/*
 * Watch progress for one item: the seconds reached and a watched flag, both nullable and
 * Java-serializable.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HistoryData(
    @SerializedName("seconds") val seconds: Int?,
    @SerializedName("watched") val watched: Boolean?
) : Serializable {
    companion object {
        private const val serialVersionUID = 984L
    }
}
