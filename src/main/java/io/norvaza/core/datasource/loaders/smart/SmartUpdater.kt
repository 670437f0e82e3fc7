/*
 * Connects an ApiHelper and a SaveDaoHelper to the AbsSmartUpdater hooks. Cache updates go to the
 * DAO helper, the server update returns an EmptyResponse from the API helper, and reverting an
 * item runs the supplied function.
 */
package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsSmartUpdater
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.base.EmptyResponse

class SmartUpdater<ResultType>(
    private val apiHelper: ApiHelper<EmptyResponse>,
    private val daoHelper: SaveDaoHelper<ResultType>,
    private val onRevert: ((ResultType) -> ResultType) = { it },
) : AbsSmartUpdater<EmptyResponse, ResultType>() {
    override suspend fun updateCache(item: ResultType) = daoHelper.save(item)

    override suspend fun updateServer(item: ResultType): NetworkResponse<EmptyResponse, ResponseError> = apiHelper.load()

    // By default onRevert returns the item as given, so reverting changes nothing unless a
    // function is passed.
    override fun ResultType.revertChanges(): ResultType = onRevert(this)
}
