/*
 * Holds a Gson-parsed season reply whose data lists secure links, one entry per episode, keyed by
 * episode number.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

data class SeasonMediaResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: SeasonData?
) {
    data class SeasonData(
        @SerializedName("secure_links") val links: List<EpisodeLink>
    ) {
        /**
         * The JSON key episode maps to episodeNumber, and link may be null.
         */
        data class EpisodeLink(
            @SerializedName("episode") val episodeNumber: Int,
            @SerializedName("link") val link: String?
        )
    }
}
