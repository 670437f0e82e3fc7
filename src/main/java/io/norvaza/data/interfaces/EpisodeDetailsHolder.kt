package io.norvaza.data.interfaces

import java.util.Date

/**
 * Only duration is optional; every other episode field must be supplied.
 */
interface EpisodeDetailsHolder : ImageHolder {
    val title: String
    val date: Date
    val duration: Long?
    val description: String
    val seasonNumber: Int
    val episodeNumber: Int
    val tvShowImageUrl: String
    val tvShowTitle: String
}
