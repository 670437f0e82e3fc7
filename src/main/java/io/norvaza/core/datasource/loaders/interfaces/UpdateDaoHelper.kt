/*
 * Declares a suspending update that accepts one value of the generic ResultType.
 */
package io.norvaza.core.datasource.loaders.interfaces

interface UpdateDaoHelper<ResultType> {

    suspend fun update(data: ResultType)
}
