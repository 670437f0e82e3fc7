package io.norvaza.core.domain

import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.domain.base.UseCase
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import javax.inject.Inject

class GetCategoriesUseCase<T> @Inject constructor(
    private val itemRepository: ItemRepository<T>
) : UseCase() {

    /**
     * With fetch the categories come from the server, otherwise from the cache when it holds any.
     */
    suspend operator fun invoke(fetch: Boolean = true): StatefulData<List<Category>> =
        itemRepository.getCategories(fetch)
}
