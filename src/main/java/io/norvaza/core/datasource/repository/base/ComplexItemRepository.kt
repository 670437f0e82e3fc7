package io.norvaza.core.datasource.repository.base

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SortType

import kotlinx.coroutines.flow.Flow

/**
 * Adds a complex-range query next to the inherited ones, with the same parameters as
 * getCategoryRange. Implementations keep the ascending-sort and toggle-off defaults declared here.
 */
interface ComplexItemRepository<T : Any> : ItemRepository<T> {

    /**
     * Returns a new [Flow] of [PagingData] of [T] based on the provided [PagingConfig]
     * and [category], where each emission represents a page of items. The new flow
     * supports query parameters like [sortType] and [useLangLimits].
     *
     * @return a [Flow] of [PagingData] of [T]
     */
    fun getCategoryComplexRange(
        category: Category,
        pagingConfig: PagingConfig,
        sortType: SortType = SortType.ASC,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): Flow<PagingData<T>>
}
