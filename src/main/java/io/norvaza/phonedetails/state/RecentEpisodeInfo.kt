/*
 * Immutable holder for a recent episode; only the episode id may be null.
 */
package io.norvaza.phonedetails.state

data class RecentEpisodeInfo(
    val episodeId: String?,
    val recentEpisodeNumber: String,
    val recentSeasonNumber: String,
    val recentTitle: String
)
