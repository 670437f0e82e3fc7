/*
 * Turns loaded live TV categories into paged categories. It clears the item repository's keys,
 * loads categories through the category use case, and pairs each category with a range the
 * repository builds for it. A passthrough also returns the raw stateful category result.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig

import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.SortType

import javax.inject.Inject

class GetLiveTvPagedCategoriesUseCase @Inject constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase<LiveTv>,
    private val itemRepository: ComplexItemRepository<LiveTv>
) : UseCase() {

    suspend operator fun invoke(
        pageSize: Int = DEFAULT_PAGE_SIZE,
        fetchCategory: Boolean = true,
        sortType: SortType = SortType.ASC
    ): List<PagingCategory<LiveTv>>? {
        // Runs before categories load, so it happens even when the load returns no data.
        itemRepository.clearKeys()
        // Returns null when the result carries no data; an empty list gives an empty list.
        return getCategoriesUseCase.invoke(fetchCategory).data?.let {
            it.toPagedCategory(pageSize, sortType)
        }
    }

    suspend fun getCategories(
        fetch: Boolean = true
    ): StatefulData<List<Category>> {
        return getCategoriesUseCase.invoke(fetch)
    }

    private fun List<Category>.toPagedCategory(
        pageSize: Int,
        sortType: SortType
    ): List<PagingCategory<LiveTv>> {
        // Builds one PagingCategory per category, keeping the input order; each gets its own
        // PagingConfig of the given page size, which is 30 by default.
        return this.map {
            PagingCategory(
                it,
                itemRepository.getCategoryComplexRange(
                    it,
                    PagingConfig(pageSize),
                    sortType
                )
            )
        }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 30
    }

}
