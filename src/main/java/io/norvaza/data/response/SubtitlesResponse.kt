/*
 * Holds a Gson-parsed subtitles reply with a list of entries, each carrying an IMDb id, a type, an
 * optional season and episode, and a string-to-string map under data. Both levels implement
 * Serializable, so they can go through Java serialization.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubtitlesResponse(
    @SerializedName(value = "message") val message: String?,
    @SerializedName(value = "success") val success: Boolean?,
    @SerializedName(value = "data") val data: List<Data>?
) : Serializable{
    companion object {
        /**
         * A fixed serialVersionUID ties serialized streams to this class; changing it makes
         * earlier serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 12345678998L
    }

    data class Data(@SerializedName(value = "imdb_id") val imdbId: String?,
                    @SerializedName(value = "type") val type: String?,
                    @SerializedName(value = "season") val season: Int?,
                    @SerializedName(value = "episode") val episode: Int?,
                    @SerializedName(value = "data") val data: Map<String, String>?) : Serializable {
        companion object {
            private const val serialVersionUID = 4788883332L
        }
    }
}
