package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import kotlinx.coroutines.CancellationException

/**
 * Loader that asks the server first and falls back to the cache: when the server answer fails,
 * the cached data is returned instead, and the server's error only when the cache has nothing.
 * @param RequestType Type of request object
 * @param ResultType Type of return object
 */
abstract class AbsSmartServerLoader<RequestType, ResultType> : AbsServerLoader<RequestType, ResultType>() {

    override suspend fun load(): StatefulData<ResultType> {
        val serverResult = loadFromApi()
        if (serverResult.state == State.SUCCESS) return serverResult
        return try {
            // Null or an empty list counts as nothing cached.
            loadFromCache().let { if (it == null || (it as? List<*>)?.isEmpty() == true) serverResult else StatefulData.success(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            serverResult
        }
    }

    protected abstract suspend fun loadFromCache(): ResultType
}
