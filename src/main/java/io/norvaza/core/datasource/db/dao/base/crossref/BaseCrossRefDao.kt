/*
 * Extends saving T with a suspending batch insert of cross-reference rows of type CR.
 */
package io.norvaza.core.datasource.db.dao.base.crossref

import io.norvaza.core.datasource.db.dao.base.save.BaseSaveDao

interface BaseCrossRefDao<T, CR> :
    BaseSaveDao<T> {

    suspend fun insertCrossReference(crossRefs: Collection<CR>)
}
