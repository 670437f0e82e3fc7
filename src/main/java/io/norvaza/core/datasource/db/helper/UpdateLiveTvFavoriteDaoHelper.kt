/*
 * Saves a live TV channel's favorite flag: the stored row is read by id, and only its isFavorite
 * is replaced before the row is written back.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.livetv.LiveTv

class UpdateLiveTvFavoriteDaoHelper(
    private val liveTvDao: LiveTvDao
) : SaveDaoHelper<LiveTv> {

    override suspend fun save(data: LiveTv) {
        // Falls back to inserting the channel when it can't be read or updated
        val liveTv = try {
            liveTvDao.get(data.id)
        } catch (e: Exception) {
            liveTvDao.insert(data)
            return
        }

        try {
            // Other stored fields stay as read; the passed channel supplies just the flag.
            val updated = liveTv.copy(isFavorite = data.isFavorite)
            liveTvDao.update(updated)
        } catch (e: Exception) {
            liveTvDao.insert(data)
        }
    }
}
