/*
 * Base for home screen view models whose items implement Identifiable, offering categories in two
 * ways. The flow path keeps a category state flow that subclasses fill through loadCategoriesNew,
 * plus a shared flow of categories with paging data. The LiveData path runs update, which asks the
 * subclass for categories, keeps the enabled ones and pairs each with a positional data source
 * that the subclass builds. Profile and user ids are read from settings once, when the object is
 * built.
 */
package io.norvaza.core.viewmodel.home

import androidx.paging.PositionalDataSource
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.enums.PagingCategory
import io.norvaza.core.stateflow.BaseFlowStates
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.MutableComplexPagingFlow
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.SortType
import io.norvaza.data.interfaces.Identifiable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class AbsHomeViewModel<T : Identifiable>(settingsRepository: SettingsRepository) :
    AbsViewModel(settingsRepository) {

    companion object {
        const val DATA_PAGE_SIZE = 15
    }

    /**
     * Starts at InitialState and only subclasses write it; as a StateFlow it gives each new
     * collector the latest state.
     */
    protected val _categoryFlow: MutableStateFlow<BaseFlowStates> =
        MutableStateFlow(BaseFlowStates.InitialState)
    val categoryFlow: StateFlow<BaseFlowStates> = _categoryFlow


    protected val _categoryWithDataFlow by MutableComplexPagingFlow<T>()

    /**
     * Each read wraps the same backing flow in a fresh read-only view.
     */
    val categoryWithDataFlow: SharedFlow<List<PagingCategory<T>>> get() = _categoryWithDataFlow.asSharedFlow()

    abstract fun loadCategoriesNew(fetch: Boolean)

    private val _categoryLiveData by lazy { MutableStateLiveData<List<PagedCategory<T>>>() }

    /**
     * The TV rows: the enabled categories (live TV categories are switched off in the settings),
     * each with a positional data source over its items.
     */
    val categoryLiveData: StateLiveData<List<PagedCategory<T>>> get() = _categoryLiveData

    fun update(fetch: Boolean) {
        launchWithSubscription(_categoryLiveData) {
            val categories = getCategories(fetch)
            // State and error pass through unchanged and null data stays null; for three
            // categories with one disabled, two PagedCategory entries result, each with its own
            // data source built with the same fetch flag.
            StatefulData(categories.state, categories.data?.filter { it.isEnabled }?.map { PagedCategory(it, getPositionalDataSource(it, fetch)) }, categories.error)
        }
    }

    protected abstract suspend fun getCategories(fetch: Boolean): StatefulData<List<Category>>

    abstract fun getPositionalDataSource(category: Category, fetch: Boolean): PositionalDataSource<T>

    open val sortType: SortType = SortType.ASC

    val currentProfileBackendId: String = settingsRepository.getCurrentProfileBackendId()

    val currentUserId: String = settingsRepository.getUserId().orEmpty()

    /**
     * A category with the positional data source that pages its items
     */
    data class PagedCategory<T : Any>(
        val category: Category,
        val dataSource: PositionalDataSource<T>
    )
}
