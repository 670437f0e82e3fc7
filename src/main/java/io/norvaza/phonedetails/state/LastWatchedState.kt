/*
 * Last-watched summary held as display strings; the defaults describe a hidden, empty state.
 */
package io.norvaza.phonedetails.state

data class LastWatchedState(
    val lastWatchedSeasonNumber: String = "",
    val lastWatchedEpisodeNumber: String = "",
    val seasonsCount: String = "",
    val isShowing: Boolean = false
)
