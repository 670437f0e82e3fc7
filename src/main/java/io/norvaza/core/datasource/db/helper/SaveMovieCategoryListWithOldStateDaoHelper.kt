/*
 * Saves movie categories against what is already stored: it gathers the incoming category ids,
 * reads the stored rows for those ids, and inserts the list that getMovieWithOldIsEnabledState
 * builds from the incoming data and those old rows.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.utils.getMovieWithOldIsEnabledState
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.toCategoryFromMovieCategory

class SaveMovieCategoryListWithOldStateDaoHelper(
    private val movieCategoryDao: MovieCategoryAndCrossRefDao
) : SaveDaoHelper<List<MovieCategory>> {
    override suspend fun save(data: List<MovieCategory>) {
        val ids = data.map {
            it.category.id
        }
        val oldList = movieCategoryDao.get(ids)

        movieCategoryDao.insert(
            data.getMovieWithOldIsEnabledState(oldList.toCategoryFromMovieCategory()
            )
        )
    }
}
