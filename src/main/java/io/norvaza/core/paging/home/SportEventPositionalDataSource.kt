/*
 * Pages sport events of one category for the positional paging base, passing each repository
 * window straight to the callback.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import kotlinx.coroutines.CoroutineScope

class SportEventPositionalDataSource(
        private val sportEventRepository: SportEventRepository,
        private val category: Category,
        private val fetch: Boolean,
        viewModelScope: CoroutineScope
) : AbsPositionalDataSource<SportEvent>(viewModelScope) {

    override suspend fun load(limit: Int, offset: Int, onNext: (List<SportEvent>?) -> Unit) {
        // Unlike the live TV source, no sort order is sent, so the order of pages is left to the
        // repository for this category.
        val data = sportEventRepository.getCategorySportEventRange(category, limit, offset, fetch)
        // A null result reaches onNext as null too.
        onNext(data.data)
    }
}
