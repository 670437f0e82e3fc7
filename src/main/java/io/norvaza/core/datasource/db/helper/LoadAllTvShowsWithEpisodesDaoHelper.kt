package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.map

class LoadAllTvShowsWithEpisodesDaoHelper(private val itemDao: TvShowDownloadDao) : LoadDaoHelper<List<TvShowDownload>> {
    override suspend fun load(): List<TvShowDownload> {
        val data = itemDao.getAllWithEpisodes()
        // Each loaded show-with-episodes relation is converted into a TvShowDownload by the
        // io.norvaza.data map extension.
        return data.map()
    }
}
