/*
 * Gathers the episodes of every show returned by the DAO's favorites-with-episodes query into one
 * list, ordered newest first by episode date.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow

class LoadLatestTvShowEpisodesDaoHelper(private val tvShowDao: TvShowDao) :
  LoadDaoHelper<List<TvShow.Episode>> {
  override suspend fun load(): List<TvShow.Episode> {
    // flatMapTo appends each show's episodes into a single mutable list, which is then sorted; a
    // show with no episodes adds nothing.
    return tvShowDao.getFavoriteWithEpisodes().flatMapTo(mutableListOf()) {
      it.episodes
    }.sortedByDescending { it.date }
  }
}
