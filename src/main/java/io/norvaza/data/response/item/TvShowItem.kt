/*
 * Describes a TV show as parsed from JSON with Gson. Each property is bound to its JSON key
 * through @SerializedName, so the Kotlin names can change but the quoted keys cannot. The show
 * holds a Meta block of descriptive text and artwork, its own history entry, and a list of Season
 * objects, each holding Episode objects. Every class in the tree implements Serializable, because
 * Java serialization writes the whole object graph and fails on any member that does not.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName

import io.norvaza.data.response.history.TvShowHistoryItem

import java.io.Serializable

/**
 * All properties are nullable, since Gson leaves a property null when its key is missing from the
 * JSON rather than failing.
 */
data class TvShowItem(
        @SerializedName("imdb_id")
        val imdbId: String?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("is_favorite")
        val isFavorite: Boolean?,

        @SerializedName("meta")
        val meta: Meta?,

        @SerializedName("history")
        val history: TvShowHistoryItem?,

        @SerializedName("meta_episodes")
        val metaEpisodes: List<Season>?,

        @SerializedName("rating")
        val rating: Int?,

        @SerializedName("languages")
        val languages: List<String>?) : Serializable {

    /**
     * Genres, cast, creator, writer and director arrive as single strings, not lists.
     * seasonsIndexes is read from the key "seasons".
     */
    data class Meta(
            @SerializedName("year")
            val year: Int?,

            @SerializedName("plot")
            val plot: String?,

            @SerializedName("genres")
            val genres: String?,

            @SerializedName("company")
            val company: String?,

            @SerializedName("network")
            val network: String?,

            @SerializedName("creator")
            val creator: String?,

            @SerializedName("writer")
            val writer: String?,

            @SerializedName("cast")
            val cast: String?,

            @SerializedName("director")
            val director: String?,

            @SerializedName("rank")
            val rank: String?,

            @SerializedName("votes")
            val votes: String?,

            @SerializedName("trailer")
            val trailer: String?,

            @SerializedName("banner")
            val banner: String?,

            @SerializedName("fanart")
            val fanart: String?,

            @SerializedName("poster")
            val poster: String?,

            @SerializedName("runtime")
            val runtime: String?,

            @SerializedName("seasons")
            val seasonsIndexes: List<Int>?,

            @SerializedName("episodesPerSeason")
            val episodesPerSeason: List<Int>?,

            @SerializedName("mppa")
            val mppa: String?) : Serializable {
        companion object {
            /**
             * A fixed serialVersionUID keeps earlier serialized instances readable after the class
             * changes. Altering the number makes them fail to deserialize.
             */
            private const val serialVersionUID = 741258963L
        }
    }

    data class Season(
            @SerializedName("seasonNumber")
            val seasonNumber: Int?,

            @SerializedName("episodes")
            val episodes: List<Episode>?) : Serializable {

        companion object {
            private const val serialVersionUID = 695847123L
        }

        /**
         * Each episode carries its own season number alongside the enclosing Season's
         * seasonNumber, and nothing here checks that the two agree.
         */
        data class Episode(
                @SerializedName("season")
                val season: Int?,

                @SerializedName("episode")
                val episode: Int?,

                @SerializedName("title")
                val title: String?,

                @SerializedName("plot")
                val plot: String?,

                @SerializedName("duration")
                val duration: Int?,

                @SerializedName("released")
                val released: String?,

                @SerializedName("screenshot")
                val screenshot: String?) : Serializable {

            companion object {
                private const val serialVersionUID = 951753L
            }
        }
    }

    companion object {
        /**
         * Because this is a private const in a companion object, it compiles to the static field
         * that Java serialization looks for on TvShowItem.
         */
        private const val serialVersionUID = 89574126985L
    }
}
