/*
 * Wires an ApiHelper, a Mapper and separate save and load DAO helpers into the hooks
 * AbsSmartCacheLoader overrides: read the cache, check a result with validateResult, fetch and map
 * from the server, and save the mapped result.
 */
package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsSmartCacheLoader
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.error.ResponseError

/**
 * By default a List result is valid only when it is non-empty, and a result of any other type is
 * always valid; for example, an empty list fails and a single object passes.
 */
class SmartCacheLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val validateResult: (ResultType) -> Boolean = { result -> if (result is List<*>) result.isNotEmpty() else true },
) : AbsSmartCacheLoader<RequestType, ResultType>() {
    override suspend fun saveToCache(item: ResultType) {
        saveDaoHelper.save(item)
    }

    override suspend fun loadFromCache(): ResultType {
        // An empty cache throws here, so AbsSmartCacheLoader asks the server.
        return loadDaoHelper.load()!!
    }

    override suspend fun loadFromServer(): NetworkResponse<RequestType, ResponseError> {
        return apiHelper.load()
    }

    override fun RequestType.map(): ResultType {
        return mapper.fromRequestToResult(this)
    }

    override fun ResultType.isValid(): Boolean {
        return validateResult(this)
    }
}
