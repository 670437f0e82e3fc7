/*
 * Names the target of a download as a closed set of variants, each carrying only the keys that
 * locate its content.
 */
package io.norvaza.phonecoreui.utils.download

import java.io.Serializable

sealed class DownloadType : Serializable {
    data class Movie(val id: String) : DownloadType()
    data class Episode(val tvShowId: String, val seasonNumber: Int, val episodeNumber: Int) : DownloadType()
    /**
     * Takes a season index, while Episode takes a season number.
     */
    data class Season(val tvShowId: String, val seasonIndex: Int) : DownloadType()
    data class Episodes(val episodesIds: List<String>) : DownloadType()
    data class SportEvent(val id: String) : DownloadType()
    data class FakeVideo(val title: String, val mediaUrl: String) : DownloadType()
}
