/*
 * Supplies TV show categories to the shared search-category flow. The base class filters them to
 * genres and exposes them. SettingsRepository is only passed up to that base class.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.tvshow.TvShow
import javax.inject.Inject

class SearchTvShowCategoryViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchCategoryViewModel<TvShow>(
    settingsRepository = settingsRepository,
) {

    /**
     * Forwards fetch unchanged to the popular TV show category query.
     */
    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> {
        return tvShowRepository.getTvShowCategoriesPopular(fetch)
    }
}
