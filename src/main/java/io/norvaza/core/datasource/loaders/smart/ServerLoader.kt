/*
 * Adapts an ApiHelper, a Mapper and an optional SaveDaoHelper into the hooks AbsServerLoader
 * overrides: fetch the server response, map its body type to the result type, and cache the mapped
 * result.
 */
package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsServerLoader
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.error.ResponseError

class ServerLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val daoHelper: SaveDaoHelper<ResultType>? = null,
) : AbsServerLoader<RequestType, ResultType>() {
    /**
     * With no daoHelper (the default is null), the save is skipped, so this loader also works
     * without a cache.
     */
    override suspend fun saveToCache(item: ResultType) {
        daoHelper?.save(item)
    }

    override suspend fun loadFromServer(): NetworkResponse<RequestType, ResponseError> {
        return apiHelper.load()
    }

    override fun RequestType.map(): ResultType {
        return mapper.fromRequestToResult(this)
    }
}
