/*
 * Derives watch progress in milliseconds from history records and builds HistoryData from series
 * history items.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.response.history.TvShowHistoryItem

/**
 * Seconds win. Otherwise any non-null watched value, even false, gives the full duration, and
 * everything else gives 0.
 */
fun io.norvaza.data.response.history.HistoryData?.getProgress(duration: Long) = this?.run {
    seconds?.let { TimeUtils.secondToMills(it) } ?: watched?.run { duration }
} ?: 0L

fun TvShowHistoryItem.Data?.getProgress(duration: Long) = this?.run {
    seconds?.let { TimeUtils.secondToMills(it) } ?: watched?.run { duration }
} ?: 0L

/**
 * Returns null unless season, episode and looksWatched are all set.
 */
fun TvShowHistoryItem.Data.map(): HistoryData? {
    season?.let { s ->
        episode?.let { e ->
            looksWatched?.let { watched ->
                return HistoryData(s, e, watched)
            }
        }
    }
    return null
}
