package io.norvaza.core.datasource.loaders.base

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Base class for all smart updaters.
 * It updates both cache and server and, if updating throws, reverts the item and writes the old value back to the cache.
 * @param RequestType The type of body to send as Request param to server
 * @param ResultType Type which [update] takes, modifies and returns
 */
abstract class AbsSmartUpdater<RequestType, ResultType> : Updater<ResultType> {

    /**
     * Updates item in the server and cache concurrently.
     * On an exception the item's changes are reverted and the reverted value is stored in the cache and returned.
     */
    override suspend fun update(item: ResultType): StatefulData<ResultType> = coroutineScope {

        try {
            // Cache and server updates start concurrently, so the cache is written whatever the
            // server answers.
            val serverResult = coroutineScope {
                val updateCacheDeferred = async { updateCache(item) }
                val updateServerDeferred = async { updateServer(item) }

                updateCacheDeferred.await()
                updateServerDeferred.await()
            }

            // Error responses do not revert the cache; only a thrown exception does.
            when (serverResult) {
                is NetworkResponse.Success -> StatefulData.success(item)
                is NetworkResponse.NetworkError -> {
                    StatefulData.error(serverResult.mapError())
                }
                is NetworkResponse.ServerError -> {
                    StatefulData.error(serverResult.mapError())
                }
                is NetworkResponse.UnknownError -> {
                    StatefulData.error(DataErrorType.UnknownError(serverResult.error))
                }

            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than treated as a failed update that reverts the
            // item.
            throw e
        } catch (e: Exception) {
            val oldValue = item.revertChanges()
            // This is a child of coroutineScope, so update returns only after the reverted value
            // is written to the cache.
            launch {
                updateCache(oldValue)
            }
            // The reverted item is reported as success, not as an error.
            StatefulData.success(oldValue)
        }

    }

    protected abstract suspend fun updateServer(item: ResultType): NetworkResponse<RequestType, ResponseError>

    protected abstract suspend fun updateCache(item: ResultType)

    protected abstract fun ResultType.revertChanges(): ResultType
}
