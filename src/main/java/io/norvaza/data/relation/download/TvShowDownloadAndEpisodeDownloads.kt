/*
 * Room reads a downloaded show row, then fills episodeDownloads with every EpisodeDownload whose
 * showId matches its id.
 */
package io.norvaza.data.relation.download

import androidx.room.Embedded
import androidx.room.Relation
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload

data class TvShowDownloadAndEpisodeDownloads(
    @Embedded val tvShow: TvShowDownload,
    @Relation(
        parentColumn = "id",
        entityColumn = "showId"
    )
    val episodeDownloads: List<EpisodeDownload>
)
