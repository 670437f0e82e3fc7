/*
 * Fetches one live TV record by wrapping its id in a one-element array for the DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv

class LoadSingleLiveTvDaoHelper(private val liveTvDao: LiveTvDao, private val id: String) :
  LoadDaoHelper<LiveTv> {
  /**
   * Only the first returned record is kept.
   */
  override suspend fun load(): LiveTv = liveTvDao.get(arrayOf(id)).first()
}
