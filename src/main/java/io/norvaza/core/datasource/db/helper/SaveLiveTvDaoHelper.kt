/*
 * Saves a whole LiveTv list with a single liveTvDao.insert call, behind the SaveDaoHelper
 * interface for list-typed data.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.LiveTv

class SaveLiveTvDaoHelper(
    private val liveTvDao: LiveTvDao
) : SaveDaoHelper<List<LiveTv>> {

    override suspend fun save(data: List<LiveTv>) {
        liveTvDao.insert(data)
    }
}
