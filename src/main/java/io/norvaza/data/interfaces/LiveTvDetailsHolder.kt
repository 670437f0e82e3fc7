package io.norvaza.data.interfaces

import java.util.Date

/**
 * Start and end times are both required non-null Date values.
 */
interface LiveTvDetailsHolder : ImageHolder {
    val title: String
    val subtitle: String
    val startTime: Date
    val endTime: Date
}
