/*
 * Writes an item's default subtitles choice to two DAOs under the same id inside one transaction.
 * One DAO is typed on Item and the other on its Downloadable subtype.
 */
package io.norvaza.core.datasource.db.helper.item

import io.norvaza.core.datasource.db.ITransactionManager
import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDefaultSubtitlesDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.SubtitlesIdentityHolder

internal class UpdateDefaultSubtitlesDaoHelper<Item, Downloadable : Item>(
    private val subtitlesDao: BaseUpdateDefaultSubtitlesDao<Item>,
    private val downloadSubtitlesDao: BaseUpdateDefaultSubtitlesDao<Downloadable>,
    private val transactionManager: ITransactionManager
) : SaveDaoHelper<Item> where Item : Identifiable, Item : SubtitlesIdentityHolder {

    override suspend fun save(data: Item) {
        // The values are read once before the transaction, so both DAO calls get the same id,
        // index and name.
        val id = data.id
        // When defaultSubtitles is null, both index and name become null, and both DAOs are still
        // called with nulls for this id instead of being skipped.
        val subtitlesIndex = data.defaultSubtitles?.subtitlesIndex
        val subtitlesName = data.defaultSubtitles?.subtitlesName
        transactionManager.runInTransaction {
            subtitlesDao.updateDefaultSubtitles(
                id = id,
                subtitlesIndex = subtitlesIndex,
                subtitlesName = subtitlesName
            )
            downloadSubtitlesDao.updateDefaultSubtitles(
                id = id,
                subtitlesIndex = subtitlesIndex,
                subtitlesName = subtitlesName
            )
            // Returns Unit so the block does not return the second update's result.
            Unit
        }
    }
}
