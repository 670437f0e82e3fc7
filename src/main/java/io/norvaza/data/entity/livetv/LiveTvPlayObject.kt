/*
 * Pairs a list of channels with the index of the one to play, and gives bounds-checked access to
 * that item.
 */
package io.norvaza.data.entity.livetv

import java.io.Serializable

/**
 * Represents the live tvs data and indicate the current item to play.
 */
data class LiveTvPlayObject(val liveTvs: List<LiveTv>, val index: Int) : Serializable {

    companion object {
        private const val serialVersionUID = 666L

        fun createSingleItemObject(item: LiveTv) =
            LiveTvPlayObject(listOf(item), 0)
    }

    /**
     * Null when the index is outside the list, e.g. index 2 with two channels.
     */
    val currentItem get() = liveTvs.getOrNull(index)

    /**
     * True only for 0 ≤ index < size, so an empty list is never valid.
     */
    val isValid get() = liveTvs.size.let { index in 0 until it }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveTvPlayObject) return false

        // List equality uses LiveTv.equals, so lists that differ only in programs or titles still
        // match.
        if (liveTvs != other.liveTvs) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = liveTvs.hashCode()
        result = 31 * result + index
        return result
    }
}
