/*
 * Loads the live TV records whose ids are in the given collection, passing the ids straight to the
 * DAO in one query.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv

class LoadLiveTvDaoHelper(private val liveTvDao: LiveTvDao, private val ids: Collection<String>) :
  LoadDaoHelper<List<LiveTv>> {
  override suspend fun load(): List<LiveTv> = liveTvDao.get(ids)
}
