package io.norvaza.core.datasource.loaders.interfaces

/**
 * Accepts only non-null data; callers must drop nulls before saving.
 */
interface SaveDaoHelper<ResultType> {
    /**
     * Save data to DB
     *
     * @param ResultType
     */
    suspend fun save(data: ResultType)
}
