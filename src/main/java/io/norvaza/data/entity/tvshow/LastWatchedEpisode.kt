/*
 * Serializable value of season, episodes and lastEpisode integers; data class equality compares
 * all three.
 */
package io.norvaza.data.entity.tvshow

import java.io.Serializable

data class LastWatchedEpisode constructor(
        val season: Int,
        val episodes: Int,
        val lastEpisode: Int
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 9124838123
    }
}
