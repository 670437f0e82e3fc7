/*
 * Builds one paged item stream per category. It clears the repository's keys, loads the category
 * list through GetCategoriesUseCase, and pairs each category with a flow from
 * getCategoryComplexRange as a PagingCategory. getCategories returns that same category result
 * unchanged, without building any flows.
 */
package io.norvaza.core.domain

import androidx.paging.PagingConfig

import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.coroutines.CoroutineUtils
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.QueryApiToggle
import io.norvaza.data.enumes.SortType

import javax.inject.Inject

import kotlinx.coroutines.flow.flowOn

class GetPagedCategoriesUseCase<T : Any> @Inject constructor(
    private val getCategoriesUseCase: GetCategoriesUseCase<T>,
    private val itemRepository: ComplexItemRepository<T>
) : UseCase() {

    suspend operator fun invoke(
        pageSize: Int = DEFAULT_PAGE_SIZE,
        fetchCategory: Boolean = true,
        sortType: SortType = SortType.ASC,
        useLangLimits: String = QueryApiToggle.FALSE.value
    ): List<PagingCategory<T>>? {
        // Keys are cleared before any new range flow is built, so this runs ahead of the category
        // fetch on every call.
        itemRepository.clearKeys()
        // Returns null when the category result carries no data; an empty category list gives an
        // empty list.
        return getCategoriesUseCase(fetchCategory).data?.toPagedCategory(
            pageSize,
            sortType,
            useLangLimits
        )
    }

    /**
     * Unlike invoke, this does not clear the repository's keys.
     */
    suspend fun getCategories(fetch: Boolean = true): StatefulData<List<Category>> {
        return getCategoriesUseCase(fetch)
    }

    private fun List<Category>.toPagedCategory(
        pageSize: Int,
        sortType: SortType,
        useLangLimits: String,
    ): List<PagingCategory<T>> {
        return map {
            PagingCategory(
                it,
                itemRepository.getCategoryComplexRange(
                    it,
                    PagingConfig(pageSize = pageSize),
                    sortType,
                    useLangLimits
                )
                    .flowOn(CoroutineUtils.errorHandler + dispatchers.io)
            )
        }
    }

    companion object {
        /**
         * Used when a caller passes no pageSize, so each PagingConfig then loads 30 items per
         * page.
         */
        private const val DEFAULT_PAGE_SIZE = 30
    }
}
