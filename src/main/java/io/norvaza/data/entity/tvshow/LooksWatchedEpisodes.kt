package io.norvaza.data.entity.tvshow

import java.io.Serializable

/**
 * Model to keep information about seen episodes
 */
@Deprecated("This class will be removed after full switch to Paging3")
data class LooksWatchedEpisodes constructor(
        /**
         * Number of looks watched episodes
         */
        val episodes: Int,

        /**
         * Number of full watched episodes
         */
        val fullWatchedEpisodes: Int,

        val season: Int? = null,

        val episode: Int? = null,

        val seconds: Int? = null,

        val watched: Boolean? = null,

        val looksWatched: Boolean? = null
) : Serializable
