/*
 * Merges the insert and update operations into one save contract for T.
 */
package io.norvaza.core.datasource.db.dao.base.save

import io.norvaza.core.datasource.db.dao.base.save.update.BaseUpdateDao

interface BaseSaveDao<T> :
    BaseInsertDao<T>,
    BaseUpdateDao<T>
