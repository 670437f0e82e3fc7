/*
 * Extension functions save TV shows and episodes through the DAO, and when preserveCache is set
 * they first merge incoming items with stored copies matched by id. saveLatestEpisodes splits
 * mixed episodes by show before calling saveTvShowEpisodes.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.utils.findById
import io.norvaza.data.entity.TvShow
import io.norvaza.data.mergeTvShow
import io.norvaza.data.mergeTvShowEpisode

suspend fun TvShowDao.saveTvShows(preserveCache: Boolean, data: List<TvShow>) =
    if (preserveCache) {
        val dbShows = get(data.map { it.id })
        data.map {
            val dbShow = (dbShows.findById(it.id))
            if (dbShow != null) {
                // A null merge result falls back to the incoming show.
                mergeTvShow(it, dbShow) ?: it
            } else {
                it
            }
        }.forEach { insert(it) }
    } else {
        // Without cache preservation the whole list is inserted in one call, with no reads.
        insert(data)
    }

suspend fun TvShowDao.saveTvShowEpisodes(preserveCache: Boolean, data: List<TvShow.Episode>) =
    if (preserveCache) {
        // Only the first episode's show is read, so stored matches are found only for episodes of
        // that show.
        val dbTvShowId = data.firstOrNull()?.tvShowId ?: ""
        val dbEpisodes = getEpisodes(dbTvShowId)
        data.map {
            val dbEpisode = (dbEpisodes.findById(it.id))
            if (dbEpisode != null) {
                mergeTvShowEpisode(it, dbEpisode) ?: it
            } else {
                it
            }
        }.forEach { insertEpisodes(it) }
    } else {
        insertEpisodes(data)
    }

suspend fun TvShowDao.saveLatestEpisodes(preserveCache: Boolean, data: List<TvShow.Episode>) {
    // Grouping by show id gives each call a single show, which fits that one-show lookup.
    data.groupBy { it.tvShowId }.forEach { (_, episodes) ->
        saveTvShowEpisodes(preserveCache, episodes)
    }
}
