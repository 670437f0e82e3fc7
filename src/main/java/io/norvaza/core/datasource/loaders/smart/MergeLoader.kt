package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/**
 * Loads data from server and cache in parallel and merges both results
 *
 * @param mapper [Mapper] for map server request type to result type
 * @param apiHelper [ApiHelper] information requester from server side
 * @param saveDaoHelper [SaveDaoHelper] object for caching server response
 * @param loadDaoHelper [LoadDaoHelper] to get data from cache.
 * @param mergeFunction to merge data from server and from cache
 * @param fetch when false, only the cache is loaded
 */
class MergeLoader<RequestType, ResultType>(
    val mapper: Mapper<RequestType, ResultType>,
    val apiHelper: ApiHelper<RequestType>,
    val saveDaoHelper: SaveDaoHelper<ResultType>,
    val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val mergeFunction: (ResultType?, ResultType?) -> ResultType?,
    private val fetch: Boolean
) : Loader<ResultType> {

    /**
     * With fetch off, the cache is read directly and a cache exception propagates; only the
     * parallel path below catches it.
     */
    override suspend fun load(): StatefulData<ResultType> = coroutineScope {
        if (!fetch) return@coroutineScope CacheLoader(loadDaoHelper).load()

        val serverDeferred = async {
            ServerLoader(
                mapper = mapper,
                apiHelper = apiHelper,
                daoHelper = saveDaoHelper
            ).load()
        }

        // A failing cache read is logged and becomes null, so the server result is still returned
        // on its own.
        val cacheDeferred = async {
            try {
                CacheLoader(loadDaoHelper).load()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

        // A server exception is not caught here; it fails the whole coroutineScope and cancels the
        // cache read.
        val serverResult = serverDeferred.await()
        val cacheResult = cacheDeferred.await()

        // A null cache result or an empty List skips mergeFunction and returns the server data as
        // is, even when that is null.
        val merged = when {
            cacheResult?.data.isNullOrEmpty() -> serverResult.data
            else -> mergeFunction(serverResult.data, cacheResult?.data)
        }

        // State and error always come from the server, even when the cache supplied data.
        StatefulData(
            state = serverResult.state,
            data = merged,
            error = serverResult.error
        )
    }

    /**
     * Only List is checked for emptiness; any other non-null value counts as non-empty.
     */
    private fun ResultType?.isNullOrEmpty(): Boolean {
        return this == null || (this is List<*> && this.isEmpty())
    }
}
