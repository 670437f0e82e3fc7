package io.norvaza.data.interfaces

import java.util.Date

/**
 * Date, duration, description and the show image may be null.
 */
interface EpisodeDetailsHolder : ImageHolder {
    val title: String
    val date: Date?
    val duration: Long?
    val description: String?
    val seasonNumber: Int
    val episodeNumber: Int
    val tvShowImageUrl: String?
    val tvShowTitle: String
}
