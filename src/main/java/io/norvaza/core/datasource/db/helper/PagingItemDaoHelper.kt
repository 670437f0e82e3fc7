/*
 * Paged storage contract: clear stored items, or save items with their remote keys.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.data.entity.key.RemoteKey

interface PagingItemDaoHelper<T, RK : RemoteKey> {

    suspend fun clear()

    suspend fun save(data: List<T>, keys: List<RK>)
}
