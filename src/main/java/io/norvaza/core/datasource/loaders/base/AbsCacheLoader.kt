/*
 * Base for loaders that read local storage: load wraps the subclass's loadFromCache result as
 * success, and any thrown Exception becomes a DatabaseError state instead of propagating.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData

abstract class AbsCacheLoader<ResultType> : Loader<ResultType> {
    override suspend fun load(): StatefulData<ResultType> {
        return try {
            StatefulData.success(
                loadFromCache()
            )
        } catch (e: Exception) {
            StatefulData.error(DataErrorType.DatabaseError(e))
        }
    }

    protected abstract suspend fun loadFromCache(): ResultType
}
