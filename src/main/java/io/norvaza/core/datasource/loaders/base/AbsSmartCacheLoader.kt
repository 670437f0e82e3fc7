package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Loader that first tries the cache and relies on [isValid] to decide
 * whether the cached data can be returned or the server has to be asked instead.
 * @param RequestType Type of request object
 * @param ResultType Type of return object
 */
abstract class AbsSmartCacheLoader<RequestType, ResultType> : AbsServerLoader<RequestType, ResultType>() {

    /**
     * Here we start by getting the cached data and
     * based on [isValid] decide to load our data from cache OR server.
     * If anything fails along the way, the data is loaded from the server.
     */
    override suspend fun load(): StatefulData<ResultType> {
        // Any exception from loadFromCache or isValid falls back to the server. An exception from
        // the first loadFromApi call is caught too, so the server is asked a second time.
        return try {
            val cachedResult = loadFromCache()
            // Valid cached data is returned without contacting the server.
            if (cachedResult.isValid()) StatefulData.success(cachedResult)
            else loadFromApi()
        } catch (e: Exception) {
            loadFromApi()
        }
    }

    protected abstract suspend fun loadFromCache(): ResultType

    /**
     * Decides whether [ResultType] is valid or not,
     * e.g. whether cached data is still fresh enough to be returned.
     */
    protected abstract fun ResultType.isValid(): Boolean
}
