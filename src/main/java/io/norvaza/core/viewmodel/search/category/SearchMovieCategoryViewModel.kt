/*
 * Supplies movie categories to the shared search-category flow. The base class filters them to
 * genres and exposes them. SettingsRepository is only passed up to that base class.
 */
package io.norvaza.core.viewmodel.search.category

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.movie.Movie
import javax.inject.Inject

class SearchMovieCategoryViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository,
) : AbsSearchCategoryViewModel<Movie>(
    settingsRepository = settingsRepository,
) {

    /**
     * Forwards fetch unchanged to the popular movie category query.
     */
    override suspend fun loadCategories(fetch: Boolean): StatefulData<List<Category>> {
        return movieRepository.getMovieCategoriesPopular(fetch)
    }
}
