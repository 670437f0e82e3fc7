/*
 * Saves one LiveTv by wrapping it in a one-element array and passing that array to
 * liveTvDao.insert.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.LiveTv

class SaveSingleLiveTvDaoHelper(
    private val liveTvDao: LiveTvDao
) : SaveDaoHelper<LiveTv> {

    override suspend fun save(data: LiveTv) {
        liveTvDao.insert(arrayOf(data))
    }
}
