/*
 * Marks an episode as its show's most recent one, using the show id, season number and episode
 * number carried by the episode itself. The same three values are written through the show DAO and
 * the download DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.tvshow.Episode

class UpdateTvShowRecentEpisodeDaoHelper(
    private val tvShowDao: TvShowDao,
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<Episode> {

    override suspend fun save(data: Episode) {
        // One transaction keeps both tables in step if either write fails.
        transactionManager.runInTransaction {
            tvShowDao.updateTvShowRecentEpisode(
                data.tvShowId,
                data.seasonNumber,
                data.episodeNumber
            )
            tvShowDownloadDao.updateTvShowRecentEpisode(
                data.tvShowId,
                data.seasonNumber,
                data.episodeNumber
            )
        }
    }
}
