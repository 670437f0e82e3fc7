/*
 * Writes a TvShow subtype and the episodes from getAllEpisodes through two DAOs. Both inserts run
 * inside one runInTransaction block of the injected transaction manager, with the show written
 * first.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.entity.tvshow.TvShow

class SaveTvShowAndEpisodesDaoHelper<T : TvShow>(
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<T> {

    override suspend fun save(data: T) {
        transactionManager.runInTransaction {
            tvShowDao.insert(data)
            episodeDao.insert(data.getAllEpisodes())
        }
    }
}
