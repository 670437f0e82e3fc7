package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.SearchHistoryDao
import io.norvaza.core.datasource.db.helper.ClearSearchCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.UpdateSearchHistoryDaoHelper
import io.norvaza.core.datasource.db.helper.item.ClearTableDaoHelper
import io.norvaza.core.datasource.db.helper.item.DeleteSingleItemDaoHelper
import io.norvaza.core.datasource.db.helper.item.SaveItemsDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.mapper.SearchHistoryItemMapper
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.helper.DeleteAllSearchHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteSearchHistoryByTypeApiHelper
import io.norvaza.core.datasource.ws.helper.DeleteSearchQueryByIdApiHelper
import io.norvaza.core.datasource.ws.helper.GetSearchHistoryByTypeApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType

import javax.inject.Inject

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SearchHistoryRepository @Inject constructor(
    private val searchHistoryDao: SearchHistoryDao,
    private val historyApi: HistoryApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil), SearchHistoryRepo {

    /**
     * Covers every search type and starts no server refresh, unlike subscribeToSearchHistory.
     */
    override fun getSearchHistoryFlow(): Flow<List<SearchRequest>> = searchHistoryDao.getAllFlow()

    /**
     * Get the search history by the given type.
     *
     * @param type the search category of history that want get.
     * @return the [StatefulData] [SearchRequest]
     *
     */
    override suspend fun refreshHistory(type: SearchType): StatefulData<List<SearchRequest>> =
        withContext(dispatcherIO) {
            // Built on each call, so the current token and active profile id are read when the
            // call is made.
            val loader = ServerLoader(
                SearchHistoryItemMapper,
                GetSearchHistoryByTypeApiHelper(
                    historyApi, authorizationToken, activeProfileId, type, limit = LIMIT
                ),
                SaveItemsDaoHelper(searchHistoryDao)
            )
            loader.load()
        }

    /** clear cache of [SearchRequest]*/
    override suspend fun clear() = withContext(dispatcherIO) { searchHistoryDao.clear() }

    /** subscribe to the [List] of [SearchRequest]*/
    override suspend fun subscribeToSearchHistory(type: SearchType): Flow<List<SearchRequest>> =
        withContext(dispatcherIO) {
            // The load result is discarded, so the flow is returned even when the server refresh
            // fails, and it then serves only what is already cached.
            refreshHistory(type)
            searchHistoryDao.subscribeAll(type)
        }

    /**
     * save the given [SearchRequest] in cache.
     * @param searchRequest the [SearchRequest] to be save.
     * @return the [StatefulData] [SearchRequest].
     *
     */
    override suspend fun saveSearchRequest(searchRequest: SearchRequest): StatefulData<*> =
        withContext(dispatcherIO) {
            // Writes only to the local cache; no server call is made here.
            val updater =
                CacheUpdater(UpdateSearchHistoryDaoHelper(searchHistoryDao, LIMIT))
            updater.update(searchRequest)
        }

    /**
     * Delete the given [SearchRequest] from server and cache.
     * @param searchRequest the [SearchRequest] to be deleted.
     * @return the [StatefulData] [SearchRequest].
     *
     */
    override suspend fun deleteSearchRequest(searchRequest: SearchRequest): StatefulData<SearchRequest> =
        withContext(dispatcherIO) {
            val updater = SmartUpdater(
                DeleteSearchQueryByIdApiHelper(
                    historyApi,
                    authorizationToken,
                    activeProfileId,
                    searchRequest.id
                ),
                DeleteSingleItemDaoHelper(searchHistoryDao)
            )
            // The server call gets only the id, while the whole request is passed to update.
            updater.update(searchRequest)
        }

    /**
     * Delete all [SearchRequest] from server and cache.
     *
     */
    override suspend fun clearSearchHistory(): StatefulData<Unit> =
        withContext(dispatcherIO) {
            val updater = SmartUpdater(
                DeleteAllSearchHistoryApiHelper(historyApi, authorizationToken, activeProfileId),
                ClearTableDaoHelper(searchHistoryDao)
            )
            // Clearing everything needs no item, so Unit is passed as the update argument.
            updater.update(Unit)
        }

    /**
     * Delete the history of the given [SearchType] from server and cache.
     * @param searchCategory the [SearchType] whose history is deleted.
     * @return the [StatefulData] [SearchType].
     *
     */
    override suspend fun clearSearchCategoryHistory(searchCategory: SearchType): StatefulData<SearchType> =
        withContext(dispatcherIO) {
            // The category goes into the server request and is also the value passed to update.
            val updater = SmartUpdater(
                DeleteSearchHistoryByTypeApiHelper(
                    historyApi,
                    authorizationToken,
                    activeProfileId,
                    searchCategory
                ),
                ClearSearchCategoryDaoHelper(searchHistoryDao)
            )
            updater.update(searchCategory)
        }

    companion object {
        /**
         * The server fetch and the local save helper both receive this value, so changing it moves
         * both limits together.
         */
        private const val LIMIT = 20
    }
}
