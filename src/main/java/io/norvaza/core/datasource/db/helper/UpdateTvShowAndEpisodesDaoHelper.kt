package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.EpisodeDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.entity.tvshow.TvShow

class UpdateTvShowAndEpisodesDaoHelper<T : TvShow>(
    private val tvShowDao: TvShowDao,
    private val episodeDao: EpisodeDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<T> {

    override suspend fun save(data: T) {
        // The show update and the episode insert run in one transaction, so they are committed
        // together or not at all. A show that no list has stored (opened from a shared link) is
        // added, as the details and the player read it back from here with its episodes.
        transactionManager.runInTransaction {
            if (tvShowDao.get(listOf(data.id)).isEmpty()) tvShowDao.insert(data) else tvShowDao.update(data)
            episodeDao.insert(data.getAllEpisodes())
        }
    }
}
