/*
 * Base for cache updates: update runs updateCache and returns a success holding null, with no
 * payload, or a DatabaseError state when any Exception is thrown.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData

abstract class AbsCacheUpdater<ResultType> {
    suspend fun update(item: ResultType): StatefulData<*> {
        return try {
            updateCache(item)
            StatefulData.success<Nothing?>(null)
        } catch (e: Exception) {
            StatefulData.error<Nothing?>(DataErrorType.DatabaseError(e))
        }
    }

    protected abstract suspend fun updateCache(item: ResultType)
}
