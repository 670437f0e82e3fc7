package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsCacheLoader
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper

/**
 * Loader capable of loading data from a DAO Helper operation.
 *
 * @param ResultType
 * @property daoHelper
 */
class CacheLoader<ResultType>(
    private val daoHelper: LoadDaoHelper<ResultType>
) : AbsCacheLoader<ResultType>() {

    /**
     * Load data from Cache
     *
     * @return
     */
    override suspend fun loadFromCache(): ResultType {
        // Passes the DAO result through unchanged, including null when nothing is loaded.
        @Suppress("UNCHECKED_CAST")
        return daoHelper.load() as ResultType
    }
}
