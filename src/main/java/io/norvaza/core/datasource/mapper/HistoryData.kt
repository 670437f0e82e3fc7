/*
 * Season, episode and watched state taken from a series history item.
 */
package io.norvaza.core.datasource.mapper

data class HistoryData(
    val season: Int,
    val episode: Int,
    val looksWatched: Boolean
)
