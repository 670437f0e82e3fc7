/*
 * Connects Paging 3 to a remote API with a local database cache, fetching pages by offset and
 * limit and storing each batch with per-item remote keys. `load` first turns the load type into a
 * page number by reading the stored remote key of an item in the current paging state; some cases
 * finish early with a ready success result. It then requests that page, maps the response body to
 * items, and saves items and keys together. Network failures become `MediatorResult.Error`, and
 * the cache is changed only after a successful response.
 */
package io.norvaza.core.paging3.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import com.haroldadmin.cnradapter.NetworkResponse

import io.norvaza.core.datasource.db.dao.base.load.BaseLoadSingleItemDao
import io.norvaza.core.datasource.db.helper.PagingItemDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.ws.helper.PagingApiHelper
import io.norvaza.core.error.ResponseError
import io.norvaza.core.paging3.LoadTypeResult
import io.norvaza.core.paging3.PageResult
import io.norvaza.core.paging3.calculateEndOfPagination
import io.norvaza.core.paging3.closestItemToPosition
import io.norvaza.core.paging3.getLimit
import io.norvaza.core.paging3.getLoadTypeResult
import io.norvaza.core.paging3.getOffset
import io.norvaza.core.paging3.getPrevKey
import io.norvaza.core.paging3.nextKey
import io.norvaza.core.paging3.prevKey
import io.norvaza.data.entity.key.RemoteKey
import io.norvaza.data.interfaces.Identifiable

/**
 * Open so subclasses can override `clearCache`; remote keys are looked up by item id, so
 * `remoteKeyParserFunction` must produce keys that `remoteKeysDao.get` can find by those ids.
 */
@ExperimentalPagingApi
open class SimpleRemoteMediator<Request, Result : Identifiable, RK : RemoteKey>(
    private val mapper: Mapper<Request, List<Result>>,
    private val pagingApiHelper: PagingApiHelper<Request>,
    private val pagingDaoHelper: PagingItemDaoHelper<Result, RK>,
    private val remoteKeysDao: BaseLoadSingleItemDao<RK>,
    private val remoteKeyParserFunction: (List<Result>, prevKey: Int?, nextKey: Int?) -> List<RK>,
) : RemoteMediator<Int, Result>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Result>,
    ): MediatorResult {
        // Destructuring takes the page from `PageResult`, while a `MediatorSuccessResult` returns
        // immediately without any network call.
        val (page) = when (val result = handleLoadType(state, loadType)) {
            is LoadTypeResult.PageResult -> result
            is LoadTypeResult.MediatorSuccessResult -> return result.success
        }
        val limit = state.getLimit()
        return when (
            val response = loadDataFromRemote(page = page, limit = limit)
        ) {
            is NetworkResponse.Success -> {
                // Clearing runs only inside the success branch, so a failed refresh keeps the
                // cached rows on screen.
                clearCache(loadType = loadType)
                saveToDatabase(
                    mapper.fromRequestToResult(response.body), page
                )
            }
            is NetworkResponse.ServerError ->
                MediatorResult.Error(response.error ?: Throwable("Server error"))
            is NetworkResponse.NetworkError ->
                MediatorResult.Error(response.error)
            is NetworkResponse.UnknownError ->
                MediatorResult.Error(response.error)
        }
    }

    /**
     * By default only REFRESH clears stored data; APPEND and PREPEND add to what is already
     * cached.
     */
    protected open suspend fun clearCache(loadType: LoadType) {
        if (loadType == LoadType.REFRESH) {
            pagingDaoHelper.clear()
        }
    }

    /**
     * [handleLoadType] is used to return the appropriate
     * page value based on [loadType].
     * The logic for this function is extracted using
     * [io.norvaza.core.paging3.getPrevKey]
     * and [io.norvaza.core.paging3.getLoadTypeResult] functions.
     */
    private suspend fun handleLoadType(
        state: PagingState<Int, Result>,
        loadType: LoadType,
    ) = when (loadType) {
        LoadType.REFRESH -> {
            // A refresh reloads around the item nearest the anchor position, so the list stays
            // near where the user was.
            val remoteKey = loadRemoteKey(item = state.closestItemToPosition())
            val nextKey = remoteKey?.nextKey
            val prevKey =
                if (nextKey != null) nextKey.getPrevKey() else INITIAL_PAGE
            PageResult(prevKey)
        }
        LoadType.APPEND -> {
            // Append reads the key of the last loaded item, and `getLoadTypeResult` decides
            // between a page to fetch and an early result.
            val remoteKey = loadRemoteKey(item = state.lastItemOrNull())
            val nextKey = remoteKey?.nextKey
            remoteKey.getLoadTypeResult(nextKey)
        }
        LoadType.PREPEND -> {
            val remoteKey = loadRemoteKey(item = state.firstItemOrNull())
            val prevKey = remoteKey?.prevKey
            remoteKey.getLoadTypeResult(prevKey)
        }
    }

    /**
     * Returns null when there is no item or the item has no id, so the callers above fall back or
     * end early.
     */
    private suspend fun loadRemoteKey(item: Result?): RK? {
        item?.id?.let { id ->
            return remoteKeysDao.get(id)
        } ?: return null
    }

    /**
     * Request the data from the api.
     * This function handles the logic of appropriate
     * offset value based on [page] and [limit].
     */
    private suspend fun loadDataFromRemote(
        page: Int,
        limit: Int,
    ): NetworkResponse<Request, ResponseError> {
        // The page number and page size together determine the offset sent to the API.
        val offset = page.getOffset(limit = limit)
        return pagingApiHelper.load(offset = offset, limit = limit)
    }

    /**
     * This function handles the logic of
     * saving remote response to the database and
     * returning an appropriate [RemoteMediator.MediatorResult].
     */
    private suspend fun saveToDatabase(
        data: List<Result>,
        page: Int,
    ): MediatorResult {
        // This flag decides both whether a next key exists and the `endOfPaginationReached` value
        // reported to Paging.
        val endOfPagination = calculateEndOfPagination(data)
        val prevKey = page.prevKey()
        val nextKey = page.nextKey(endOfPagination)
        // Keys are written in the same save as the items, so a later `loadRemoteKey` for any of
        // these items finds its neighbouring pages.
        val remoteKeys = remoteKeyParserFunction(data, prevKey, nextKey)
        pagingDaoHelper.save(data = data, keys = remoteKeys)
        return MediatorResult.Success(endOfPagination)
    }

    companion object {
        /**
         * Page used by a refresh when no remote key is available.
         */
        const val INITIAL_PAGE = 1
    }
}
