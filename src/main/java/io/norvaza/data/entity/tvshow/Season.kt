package io.norvaza.data.entity.tvshow

import io.norvaza.data.interfaces.Identifiable

/**
 * Season information class
 */
open class Season constructor(

        /**
         * Index of the season
         */
        open val index: Int,

        /**
         * Season number
         */
        open val number: Int,

        /**
         * List of the related episodes
         */
        val episodes: MutableList<Episode>

) : Identifiable {


    /**
     * An id of the season
     */
    override val id: String
        get() = episodes.firstOrNull()?.tvShowId + number

    /**
     * Title
     */
    override val title: String
        get() = number.toString()

    companion object {
        private const val serialVersionUID: Long = 111
    }
}
