package io.norvaza.data.interfaces

import java.util.Date

/**
 * Subtitle, start and end times may be null when no program is known.
 */
interface LiveTvDetailsHolder : ImageHolder {
    val title: String
    val subtitle: String?
    val startTime: Date?
    val endTime: Date?
}
