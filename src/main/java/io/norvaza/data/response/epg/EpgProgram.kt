/*
 * One program entry mapped by Gson; start and stop stay raw strings, and each field is nullable,
 * so a missing key leaves it null.
 */
package io.norvaza.data.response.epg

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EpgProgram(
    @SerializedName("title") val title: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("start") val start: String?,
    @SerializedName("stop") val stop: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = 231L
    }
}
