/*
 * Room reads a show row, then fills episodes through a second query with each Episode whose showId
 * matches its id.
 */
package io.norvaza.data.relation.tvshow

import androidx.room.Embedded
import androidx.room.Relation
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.TvShow

data class TvShowAndEpisodes(
    @Embedded val tvShow: TvShow,
    @Relation(
        parentColumn = "id",
        entityColumn = "showId"
    )
    val episodes: List<Episode>
)
