/*
 * Declares saving, deleting and clearing of search requests. History can be read as a Flow, either
 * overall or filtered by SearchType.
 */
package io.norvaza.core.datasource.repository.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SearchRequest
import io.norvaza.data.enumes.SearchType
import kotlinx.coroutines.flow.Flow

interface SearchHistoryRepo {

    suspend fun deleteSearchRequest(searchRequest: SearchRequest): StatefulData<SearchRequest>

    suspend fun saveSearchRequest(searchRequest: SearchRequest): StatefulData<*>

    suspend fun refreshHistory(type: SearchType): StatefulData<List<SearchRequest>>

    fun getSearchHistoryFlow(): Flow<List<SearchRequest>>

    /**
     * Returns StatefulData<Unit>, while clear below returns nothing, so only this variant reports
     * an outcome.
     */
    suspend fun clearSearchHistory(): StatefulData<Unit>

    suspend fun clearSearchCategoryHistory(searchCategory: SearchType): StatefulData<SearchType>

    /**
     * A suspend call that returns a Flow, so the subscription is obtained inside a coroutine
     * before it is collected.
     */
    suspend fun subscribeToSearchHistory(type: SearchType): Flow<List<SearchRequest>>

    suspend fun clear()
}
