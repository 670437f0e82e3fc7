/*
 * Pairs a channel list with a selected position. currentItem indexes straight into the list, so
 * isValid, which accepts indices from 0 to size minus one, should be checked first.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class LiveTvPlayObject(val liveTvs: List<LiveTv>, val index: Int) : Serializable {

    val currentItem: LiveTv
        get() = liveTvs[index]

    /**
     * With two channels, index 1 passes and index 2 fails; an empty list rejects every index.
     */
    fun isValid(): Boolean = liveTvs.size > index && index >= FIRST_ITEM

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is LiveTvPlayObject -> false
        else -> {
            liveTvs == other.liveTvs &&
                    index == other.index
        }
    }

    override fun hashCode(): Int = 31 * liveTvs.hashCode() + index

    override fun toString(): String =
        "LiveTvPlayObject(liveTvs=$liveTvs, index=$index)"

    companion object {
        private const val serialVersionUID = 666L
        private const val FIRST_ITEM = 0

        fun createSingleItemObject(item: LiveTv) =
            LiveTvPlayObject(listOf(item), 0)
    }
}
