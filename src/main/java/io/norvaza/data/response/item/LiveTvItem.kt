/*
 * Describes one live TV channel parsed from JSON by Gson, its now key holding a map of EpgProgram
 * entries; the fixed serialVersionUID keeps Java serialization from deriving one.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName

import io.norvaza.data.response.epg.EpgProgram

import java.io.Serializable

data class LiveTvItem(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("logo") val logo: String?,
        @SerializedName("is_favorite") val isFavorite: Boolean?,
        @SerializedName("now") val now: Map<String, EpgProgram>?) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1000
    }
}
