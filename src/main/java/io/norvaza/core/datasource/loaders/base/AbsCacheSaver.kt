/*
 * Base for cache writers: save runs the subclass's saveCache and reports success(true), or a
 * DatabaseError state if it throws any Exception.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData

abstract class AbsCacheSaver<ResultType> {
    suspend fun save(item: ResultType): StatefulData<Boolean> {
        return try {
            saveCache(item)
            StatefulData.success(true)
        } catch (e: Exception) {
            StatefulData.error(DataErrorType.DatabaseError(e))
        }
    }

    protected abstract suspend fun saveCache(item: ResultType)
}
