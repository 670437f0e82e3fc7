package io.norvaza.core.datasource.db.helper

import io.norvaza.data.entity.key.RemoteKey

interface PagingItemDaoHelper<T, RK : RemoteKey> {

    suspend fun clear()

    /**
     * keys holds nullable remote keys, so implementations must accept null entries.
     */
    suspend fun save(data: List<T>, keys: List<RK?>)
}
