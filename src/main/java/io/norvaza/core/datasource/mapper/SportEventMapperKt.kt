/*
 * Builds SportEvent and SportEventDownload entities from one SportEventItem under the same rules.
 * A missing id rejects the item, a missing title becomes an empty string, and a missing favourite
 * flag becomes false.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.download.sport.SportEventDownload
import io.norvaza.data.response.item.SportEventItem

fun SportEventItem?.mapSportEvent(): SportEvent? = this?.let {
    val id = it.id ?: return null
    // Missing duration is stored as -1
    val duration = it.duration?.let { mins -> TimeUtils.minsToMills(mins) } ?: -1L
    // A null event_date, or one that getDate cannot parse, leaves date null. getProgress works
    // from the history data and the duration after minsToMills, so it may receive -1.
    SportEvent(
            id = id,
            title = it.title ?: "",
            date = it.event_date?.let { date -> TimeUtils.getDate(date, "yyyy-MM-dd'T'HH:mm:ss") },
            duration = duration,
            progress = it.history?.data.getProgress(duration),
            isFavorite = it.isFavorite ?: false,
            category = it.category.mapCategory()
    )
}

internal fun SportEventItem?.mapSportEventDownload(): SportEventDownload? = this?.let {
    val id = it.id ?: return null
    // Missing duration is stored as -1
    val duration = it.duration?.let { mins -> TimeUtils.minsToMills(mins) } ?: -1L
    SportEventDownload(
            id = id,
            title = it.title ?: "",
            date = it.event_date?.let { date -> TimeUtils.getDate(date, "yyyy-MM-dd'T'HH:mm:ss") },
            duration = duration,
            progress = it.history?.data.getProgress(duration),
            isFavorite = it.isFavorite ?: false,
            category = it.category.mapCategory()
    )
}
