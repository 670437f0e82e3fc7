/*
 * Loads two cached values concurrently, each through a CacheLoader over its own LoadDaoHelper, and
 * combines them with mergeFunction into one StatefulData. A load that throws is logged and becomes
 * null, so mergeFunction may get null for either side.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

/**
 * Implementation of a Loader meant for combining
 * cache data.
 *
 * @param FirstDataType
 * @param ResultType
 * @property loadFirstDaoHelper
 * @property loadSecondDaoHelper
 * @property mergeFunction
 */
class MergeCacheLoader<FirstDataType: Any, ResultType: Any>(
    private val loadFirstDaoHelper: LoadDaoHelper<FirstDataType>,
    private val loadSecondDaoHelper: LoadDaoHelper<ResultType>,
    private val mergeFunction: (firstData: FirstDataType?, secondData: ResultType?) -> ResultType?
): Loader<ResultType> {

    /**
     * Load method for MergeCacheLoader
     *
     * @return StatefulData
     */
    override suspend fun load(): StatefulData<ResultType> = coroutineScope {
        // Both jobs start before either is awaited, so the two loads run at the same time.
        val firstCacheJob = async {
            try {
                CacheLoader(loadFirstDaoHelper).load()
            } catch (ex: Exception) {
                // Catching here keeps one failing load from cancelling the other job or the scope.
                Timber.e(ex)
                null
            }
        }
        val secondCacheJob = async {
            try {
                CacheLoader(loadSecondDaoHelper).load()
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }

        val firstData = firstCacheJob.await()
        val secondData = secondCacheJob.await()

        // State and error come only from the first load. If it threw, state is ERROR with a null
        // error, yet mergeFunction still runs.
        return@coroutineScope StatefulData(
            state = firstData?.state ?: State.ERROR,
            data = mergeFunction(firstData?.data, secondData?.data),
            error = firstData?.error
        )
    }
}
