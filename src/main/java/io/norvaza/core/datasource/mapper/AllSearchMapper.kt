/*
 * Turns a combined search response into an AllSearchResult that holds four result groups.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.AllSearchResult
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.base.ItemResponse
import io.norvaza.data.response.item.AllSearchItem
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.SportEventItem

object AllSearchMapper : Mapper<ItemResponse<AllSearchItem>, AllSearchResult> {
    override fun fromRequestToResult(data: ItemResponse<AllSearchItem>): AllSearchResult {
        return mapAllSearchResult(data.data)
    }

    private fun mapAllSearchResult(result: AllSearchItem): AllSearchResult {
        // results keeps a fixed order: index 0 is movies, 1 is TV shows, 2 is sport events and 3
        // is live TV.
        return AllSearchResult(
            results = listOf(
                result.movies.mapMovies(),
                result.tvShows.mapTvShows(),
                result.sportEvents.mapNotNull {
                    // Sport events whose mapping gives null are dropped, so this group can be
                    // shorter than the response list, and the same holds for live TV below.
                    it.mapSportEvent()
                },
                result.liveTvs.mapNotNull {
                    mapLiveTv(it)
                }
            )
        )
    }
}
