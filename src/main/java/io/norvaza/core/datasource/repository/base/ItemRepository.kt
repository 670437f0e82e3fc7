package io.norvaza.core.datasource.repository.base

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.enumes.SortType

import kotlinx.coroutines.flow.Flow

/**
 * Default arguments declared here apply to every implementation, because Kotlin overrides cannot
 * redeclare them. Changing a default changes every caller that omits it. Ranges default to
 * ascending order with language limits off, passed as the toggle string, and categories default to
 * being fetched. Favorite ranges take no language-limit toggle.
 */
interface ItemRepository<T : Any> {

    /**
     * Clears the stored keys so that loading starts from scratch.
     */
    suspend fun clearKeys()

    /**
     * Get all available [Category].
     *
     * @param fetch whether the categories should be fetched
     *
     * @return a [StatefulData] of [List] of [Category]
     */
    suspend fun getCategories(fetch: Boolean = true): StatefulData<List<Category>>

    /**
     * Returns a new [Flow] of [PagingData] of [T] based on the provided [PagingConfig]
     * and [category], where each emission represents a page of items.
     *
     * @return a [Flow] of [PagingData] of [T]
     */
    fun getCategoryRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType = SortType.ASC,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): Flow<PagingData<T>>


    /**
     * Returns a new [Flow] of [PagingData] of [T] based on the provided [PagingConfig]
     * and SortOrders, where each emission represents a page of favorite items.
     *
     * @return a [Flow] of [PagingData] of [T]
     */
    fun getFavoriteRange(
        order: SortOrders,
        pagingConfig: PagingConfig,
        sortType: SortType = SortType.ASC
    ): Flow<PagingData<T>>
}
