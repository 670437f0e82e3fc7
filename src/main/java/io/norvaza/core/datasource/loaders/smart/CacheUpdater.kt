package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsCacheUpdater
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * Update a cache object.
 *
 * @param ResultType
 * @property daoHelper
 */
class CacheUpdater<ResultType: Any>(
    private val daoHelper: SaveDaoHelper<ResultType>
) : AbsCacheUpdater<ResultType>() {

    /**
     * Save an updated data to cache.
     *
     * @param item
     * @return
     */
    override suspend fun updateCache(item: ResultType) {
        // Uses the same save call as CacheSaver, so replacing an existing entry depends on the
        // DAO.
        daoHelper.save(item)
    }
}
