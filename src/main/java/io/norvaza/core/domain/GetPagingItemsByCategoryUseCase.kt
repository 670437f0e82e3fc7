/*
 * Returns a single paged item flow for one category. It clears the repository's keys first, then
 * asks getCategoryRange for that category. Unlike the multi-category use case, it applies no
 * flowOn here.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig
import androidx.paging.PagingData

import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SortType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPagingItemsByCategoryUseCase<T : Any> @Inject constructor(
    private val itemRepository: ItemRepository<T>
) : UseCase() {

    suspend operator fun invoke(
        category: Category,
        pageSize: Int,
        sortType: SortType = SortType.ASC,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): Flow<PagingData<T>> {
        itemRepository.clearKeys()
        // maxSize caps loaded items at six pages, e.g. pageSize 20 keeps at most 120 before Paging
        // drops pages; six pages also meets Paging's floor of pageSize plus twice the default
        // prefetch.
        return itemRepository.getCategoryRange(
            category,
            PagingConfig(pageSize = pageSize, maxSize = pageSize * 6),
            sortType,
            useLangLimits
        )
    }
}
