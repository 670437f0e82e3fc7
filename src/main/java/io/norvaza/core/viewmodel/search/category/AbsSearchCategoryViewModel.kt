/*
 * Loads categories through the subclass's loadCategories, drops every entry that is not a genre,
 * and exposes the outcome as categoryLiveData. Callers start loading with update. Subclasses only
 * choose the repository call and what fetch means for it.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.interfaces.Identifiable

abstract class AbsSearchCategoryViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository,
) : AbsViewModel(settingsRepository) {

    private val _categoryLiveData by lazy { MutableStateLiveData<List<Category>>() }
    val categoryLiveData: StateLiveData<List<Category>> get() = _categoryLiveData

    /**
     * Passes fetch straight to loadCategories and hands _categoryLiveData and the filtering block
     * to launchWithSubscription.
     */
    fun update(fetch: Boolean) {
        launchWithSubscription(_categoryLiveData) {
            val categories = loadCategories(fetch)
            // State and error pass through unchanged. Only categories whose isGenre is true are
            // kept, and a null list stays null rather than becoming empty.
            StatefulData(
                categories.state,
                categories.data?.filter { it.isGenre },
                categories.error
            )
        }
    }

    /**
     * Supplies the unfiltered categories for update. Genre filtering happens afterwards in update,
     * so implementations need not filter.
     */
    protected abstract suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>>
}
