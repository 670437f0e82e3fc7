/*
 * Holds a show's watch history as Gson maps it from JSON: a map of keyed progress entries plus a
 * separate recent entry, both using the nested Data type.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TvShowHistoryItem(
        @SerializedName("imdb_id") val imdbId: String?,
        @SerializedName("data") val data: Map<String, Data>?,
        @SerializedName("recent") val recent: Data?) : Serializable {

    companion object {
        /**
         * A fixed serialVersionUID stops Java serialization from deriving one from the class
         * shape.
         */
        private const val serialVersionUID: Long = 837
    }

    data class Data(
            @SerializedName("season") val season: Int?,
            @SerializedName("episode") val episode: Int?,
            @SerializedName("seconds") val seconds: Int?,
            @SerializedName("watched") val watched: Boolean?,
            @SerializedName("looks_watched") val looksWatched: Boolean?) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 569
        }
    }
}
