/*
 * Copies an item's playback progress to two DAOs, one for the item and one for its downloadable
 * subtype. Both calls use the same id and run inside one runInTransaction block.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateProgressDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod

internal class UpdateProgressDaoHelper<Item, Downloadable : Item>(
    private val progressDao: BaseUpdateProgressDao<Item>,
    private val downloadProgressDao: BaseUpdateProgressDao<Downloadable>,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<Item> where Item : Identifiable, Item : PlayableVod {

    override suspend fun save(data: Item) {
        val id = data.id
        // Read once outside the transaction, so both DAOs receive the identical progress value.
        val progress = data.progress
        transactionManager.runInTransaction {
            progressDao.updateProgress(id, progress)
            downloadProgressDao.updateProgress(id, progress)
            // Returns Unit so save's result does not depend on the DAO's return type.
            Unit
        }
    }
}
