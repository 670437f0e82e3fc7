/*
 * Copies a stored TV show into the download table. The String payload is used as the show id for
 * tvShowDao.get, and the result of copyAsTvShowDownload is inserted.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.copyAsTvShowDownload

class SaveTvShowDownloadByIdDaoHelper(
    private val tvShowDao: TvShowDao,
    private val tvShowDownloadDao: TvShowDownloadDao
) : SaveDaoHelper<String> {

    override suspend fun save(data: String) {
        val tvShow = tvShowDao.get(data)
        val download = tvShow.copyAsTvShowDownload()
        tvShowDownloadDao.insert(download)
    }
}
