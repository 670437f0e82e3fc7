package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsCacheSaver
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper

/**
 * Loader capable of saving data to cache.
 *
 * @param ResultType
 * @property daoHelper
 */
class CacheSaver<ResultType: Any>(
    private val daoHelper: SaveDaoHelper<ResultType>
) : AbsCacheSaver<ResultType>() {

    /**
     * Save data to Cache
     *
     * @param item
     * @return
     */
    override suspend fun saveCache(item: ResultType) {
        // Saves through the DAO helper with no transformation or filtering of the item.
        daoHelper.save(item)
    }
}
