package io.norvaza.core.datasource.loaders.interfaces

/**
 * A null result is allowed, so callers must handle an absent value.
 */
interface LoadDaoHelper<ResultType> {
    /**
     * Load the data
     *
     * @param ResultType
     */
    suspend fun load(): ResultType?
}
