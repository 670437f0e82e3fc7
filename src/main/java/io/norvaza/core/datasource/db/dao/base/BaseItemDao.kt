/*
 * Bundles save, the single, batch, full and keyword loads, deletion and clear() into one DAO
 * contract for item type T.
 */
package io.norvaza.core.datasource.db.dao.base

import io.norvaza.core.datasource.db.dao.base.delete.BaseClearAllDao
import io.norvaza.core.datasource.db.dao.base.delete.BaseDeleteDao
import io.norvaza.core.datasource.db.dao.base.load.BaseLoadDao
import io.norvaza.core.datasource.db.dao.base.save.BaseSaveDao

interface BaseItemDao<T> :
    BaseSaveDao<T>,
    BaseLoadDao<T>,
    BaseDeleteDao<T>,
    BaseClearAllDao
