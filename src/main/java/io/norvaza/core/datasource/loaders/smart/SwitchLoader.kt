package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Selects between [SmartCacheLoader] and [SmartServerLoader] based on the [fetch] flag.
 *
 * If [fetch] is true, [SmartServerLoader] is used, otherwise [SmartCacheLoader].
 *
 * @param mapper Converts [RequestType] into [ResultType].
 * @param apiHelper Loads data from the server.
 * @param saveDaoHelper Saves data to cache.
 * @param loadDaoHelper Loads cached data.
 * @param fetch If true, use [SmartServerLoader]; if false, use [SmartCacheLoader].
 * @param validateResult Checks a result for [SmartCacheLoader]; by default a list is valid only when it is not empty.
 */
class SwitchLoader<RequestType, ResultType>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val fetch: Boolean,
    private val validateResult: (ResultType) -> Boolean = { (it as? List<*>)?.isNotEmpty() ?: true }
) : Loader<ResultType> {
    // A fresh loader is built on every call, so nothing carries over between loads; fetch is fixed
    // for the lifetime of this instance.
    override suspend fun load(): StatefulData<ResultType> {
        return if (fetch) {
            SmartServerLoader(mapper, apiHelper, saveDaoHelper, loadDaoHelper).load()
        } else {
            // With the default validateResult, a non-list result is always valid and only an empty
            // list fails.
            SmartCacheLoader(mapper, apiHelper, saveDaoHelper, loadDaoHelper, validateResult).load()
        }
    }
}
