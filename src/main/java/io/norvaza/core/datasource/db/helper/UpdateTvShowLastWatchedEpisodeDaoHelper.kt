/*
 * Records the last watched episode of one show, whose id is fixed at construction rather than
 * taken from the saved data, writing the same season, episodes and lastEpisode values through both
 * the show and download DAOs.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.tvshow.LastWatchedEpisode

class UpdateTvShowLastWatchedEpisodeDaoHelper(
    private val tvShowDao: TvShowDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val tvShowId: String,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<LastWatchedEpisode> {

    override suspend fun save(data: LastWatchedEpisode) {
        // Both updates share one transaction, so the show and its download entry are committed
        // together or not at all.
        transactionManager.runInTransaction {
            tvShowDao.updateLastWatchedEpisode(
                tvShowId,
                data.season,
                data.episodes,
                data.lastEpisode
            )
            tvShowDownloadDao.updateLastWatchedEpisode(
                tvShowId,
                data.season,
                data.episodes,
                data.lastEpisode
            )
        }
    }
}
