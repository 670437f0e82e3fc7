package io.norvaza.core.datasource.loaders.interfaces

import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Implementers report success or failure through the returned StatefulData state.
 */
interface Loader<ResultType> {
    /**
     * Load Method where the implementer will collect the data and
     * return it accordingly.
     *
     * @param ResultType
     */
    suspend fun load(): StatefulData<ResultType>
}
