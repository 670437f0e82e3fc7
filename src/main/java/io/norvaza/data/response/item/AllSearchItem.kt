/*
 * Groups one search response by content kind, with Gson mapping each JSON key to a list of that
 * kind's item type.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName

data class AllSearchItem(
        @SerializedName("movie") val movies: List<MovieItem>,
        @SerializedName("tvshow") val tvShows: List<TvShowItem>,
        @SerializedName("event") val sportEvents: List<SportEventItem>,
        @SerializedName("livetv") val liveTvs: List<LiveTvItem>)
