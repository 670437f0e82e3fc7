/*
 * Loads one downloaded TV show together with its episodes from the download DAO, using the id
 * fixed at construction, and converts the result with the shared map() extension.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.map

class LoadSingleTvShowWithEpisodesDaoHelper(
    private val tvShowDownloadDao: TvShowDownloadDao,
    private val id: String
) : LoadDaoHelper<TvShowDownload> {
    override suspend fun load() =
        tvShowDownloadDao.getWithEpisodes(id).map()
}
