package io.norvaza.core.datasource.loaders.smart

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.base.AbsSmartServerLoader
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.error.ResponseError

/**
 * A [AbsSmartServerLoader] that loads data from the server with [apiHelper], maps it with [mapper]
 * and uses [saveDaoHelper] and [loadDaoHelper] for the cache.
 *
 * @param mapper A [Mapper] to convert the fetched request data into the desired result type.
 * @param apiHelper A helper to fetch data from the server.
 * @param saveDaoHelper A helper to store data in the cache.
 * @param loadDaoHelper A helper to retrieve data from the cache.
 */
class SmartServerLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>
) : AbsSmartServerLoader<RequestType, ResultType>() {
    /**
     * Each override only hands off to its helper; this class never calls them itself, so the order
     * of cache and server steps lies in AbsSmartServerLoader.
     */
    override suspend fun saveToCache(item: ResultType) {
        saveDaoHelper.save(item)
    }

    override suspend fun loadFromCache(): ResultType =
        loadDaoHelper.load()!!

    /**
     * Failures arrive as NetworkResponse values, typed with ResponseError, rather than being
     * thrown from here.
     */
    override suspend fun loadFromServer(): NetworkResponse<RequestType, ResponseError> =
        apiHelper.load()

    /**
     * Turns the fetched request data into the result type with mapper.
     */
    override fun RequestType.map(): ResultType =
        mapper.fromRequestToResult(this)
}
