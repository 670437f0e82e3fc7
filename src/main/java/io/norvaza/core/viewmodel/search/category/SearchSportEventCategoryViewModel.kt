/*
 * Supplies sport event categories to the shared search-category flow. The base class filters them
 * to genres and exposes them. SettingsRepository is only passed up to that base class.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import javax.inject.Inject

class SearchSportEventCategoryViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchCategoryViewModel<SportEvent>(
    settingsRepository = settingsRepository,
) {

    /**
     * The repository call takes no argument, so fetch is dropped and update(true) and
     * update(false) make the same request.
     */
    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> {
        return sportEventRepository.getSportEventCategoriesPopular()
    }
}
