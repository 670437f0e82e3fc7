/*
 * Gson model of one favourite episode: an id, a Meta block with the show's title, art and an
 * Episode, and the viewing history. Every property is nullable, and a missing key leaves it null.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import io.norvaza.data.response.history.TvShowHistoryItem
import java.io.Serializable

/**
 * One favourite episode with its show's title and art; duration is in minutes and released is
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
data class TvShowEpisodeItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("history") val history: TvShowHistoryItem?
) : Serializable {

    /**
     * Here episode is a whole Episode object, not a number.
     */
    data class Meta(
        @SerializedName("title") val title: String?,
        @SerializedName("poster") val poster: String?,
        @SerializedName("fanart") val fanart: String?,
        @SerializedName("episode") val episode: Episode?
    ) : Serializable

    /**
     * Here episode is a plain Int. Meta and Episode are both Serializable so that Java
     * serialization of the item can also write these nested objects.
     */
    data class Episode(
        @SerializedName("season") val season: Int?,
        @SerializedName("episode") val episode: Int?,
        @SerializedName("duration") val duration: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("plot") val plot: String?,
        @SerializedName("released") val released: String?,
        @SerializedName("screenshot") val screenshot: String?
    ) : Serializable
}
