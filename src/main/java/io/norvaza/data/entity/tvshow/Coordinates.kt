/*
 * Serializable season and episode pair; data class equality compares both numbers.
 */
package io.norvaza.data.entity.tvshow

import java.io.Serializable

data class Coordinates(
        val season: Int,
        val episode: Int
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 999
    }
}
