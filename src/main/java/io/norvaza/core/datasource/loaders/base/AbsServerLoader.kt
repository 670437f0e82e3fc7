/*
 * Base for network loaders: load delegates to loadFromApi, which calls loadFromServer, converts a
 * successful body to ResultType through the subclass's map extension, passes it to saveToCache,
 * and then returns it. Any failure returns an error state early, so nothing is mapped or cached.
 */
package io.norvaza.core.datasource.loaders.base

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.loaders.mapError
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.StatefulData

import timber.log.Timber

abstract class AbsServerLoader<RequestType, ResultType> : Loader<ResultType> {

    override suspend fun load(): StatefulData<ResultType> {
        return loadFromApi()
    }

    protected open suspend fun loadFromApi(): StatefulData<ResultType> {
        val response = loadFromServer()
        val item = when (response) {
            is NetworkResponse.Success -> response.body.map()
            is NetworkResponse.NetworkError -> return StatefulData.error(response.mapError())
            is NetworkResponse.ServerError -> return StatefulData.error(response.mapError())
            is NetworkResponse.UnknownError -> return StatefulData.error(DataErrorType.UnknownError(response.error))
        }

        // A failed cache write is only logged; the fetched item is still returned.
        try {
            saveToCache(item)
        } catch (e: Exception) {
            Timber.e(e)
        }

        return StatefulData.success(item)
    }

    protected abstract suspend fun loadFromServer(): NetworkResponse<RequestType, ResponseError>

    /**
     * Called only on a Success body. Because it is an extension on RequestType, it is invoked as
     * response.body.map().
     */
    protected abstract fun RequestType.map(): ResultType

    protected abstract suspend fun saveToCache(item: ResultType)
}
