package io.norvaza.core.datasource.loaders.interfaces

import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Returns the updated item wrapped with the state of the update.
 */
interface Updater<ResultType> {
    /**
     * Update Method where the implementer will collect the data and
     * return it accordingly.
     *
     * @param ResultType
     */
    suspend fun update(item: ResultType): StatefulData<ResultType>
}
