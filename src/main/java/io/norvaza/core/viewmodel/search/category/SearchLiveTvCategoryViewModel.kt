/*
 * Supplies live TV categories to the shared search-category flow. The base class filters them to
 * genres and exposes them. SettingsRepository is only passed up to that base class.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import javax.inject.Inject

class SearchLiveTvCategoryViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchCategoryViewModel<LiveTv>(
    settingsRepository = settingsRepository,
) {

    /**
     * Forwards fetch unchanged to the popular live TV category query.
     */
    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> {
        return liveTvRepository.getLiveTvCategoriesPopular(fetch)
    }
}
