/*
 * Holds one movie or show record parsed from JSON by Gson, with @SerializedName mapping snake_case
 * keys such as imdb_id onto Kotlin properties. Every property is nullable, so a key missing from
 * the payload becomes null instead of failing the parse. Descriptive fields sit in the nested
 * Meta, and both classes implement Serializable so a whole item, history included, can go through
 * Java serialization.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import io.norvaza.data.response.history.MovieHistoryItem
import java.io.Serializable

data class MovieItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("is_favorite") val isFavorite: Boolean?,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("history") val history: MovieHistoryItem?,
    @SerializedName("rating") val userRating: Int?,
    @SerializedName("languages") val languages: List<String>?
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps serialized instances readable after recompiling; changing it
         * makes earlier serialized data fail with InvalidClassException.
         */
        private const val serialVersionUID: Long = 6363
    }

    /**
     * Apart from year, every value here, including rank, votes and runtime, stays raw text, so
     * callers must parse numbers themselves.
     */
    data class Meta(
        @SerializedName("year") val year: Int?,
        @SerializedName("plot") val plot: String?,
        @SerializedName("genres") val genres: String?,
        @SerializedName("company") val company: String?,
        @SerializedName("network") val network: String?,
        @SerializedName("creator") val creator: String?,
        @SerializedName("writer") val writer: String?,
        @SerializedName("cast") val cast: String?,
        @SerializedName("director") val director: String?,
        @SerializedName("rank") val rank: String?,
        @SerializedName("votes") val votes: String?,
        @SerializedName("trailer") val trailer: String?,
        @SerializedName("banner") val banner: String?,
        @SerializedName("fanart") val fanart: String?,
        @SerializedName("poster") val poster: String?,
        @SerializedName("runtime") val runtime: String?,
        @SerializedName("mppa") val mppa: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 4124
        }
    }
}
