/*
 * Refreshes programme data for live TV rows. Each incoming item is merged with its stored row,
 * which keeps the stored fields and takes only the incoming programs.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.livetv.LiveTv

class UpdateLiveTvEpgsDaoHelper(
    private val liveTvDao: LiveTvDao
) : SaveDaoHelper<List<LiveTv>> {

    override suspend fun save(data: List<LiveTv>) {
        val updateData = data
            .mapNotNull {
                it.combineWithLocalData()
            }
        // If no lookup succeeded, the whole list is inserted; otherwise only merged items are
        // updated. For example, with three items of which two are stored, two rows are updated and
        // the third is not written.
        if (updateData.isEmpty()) {
            liveTvDao.insert(data)
        } else {
            liveTvDao.update(updateData)
        }
    }

    private suspend fun LiveTv.combineWithLocalData(): LiveTv? {
        return try {
            liveTvDao
                .get(id)
                .copy(
                    programs = programs
                )
        } catch (e: Exception) {
            // Any exception from the lookup or the copy drops this item from the update list.
            null
        }
    }
}
