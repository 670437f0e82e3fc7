/*
 * Declares a SaveDaoHelper for lists of LiveTv, constructed with a LiveTvDao, a CategoryDao and
 * the id of one category.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.annotation.Broken
import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.LiveTv

class SaveLiveTvCategoryDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val categoryDao: CategoryDao,
    private val categoryId: String
) : SaveDaoHelper<List<LiveTv>> {

    @Broken("Doesn't work properly")
    override suspend fun save(data: List<LiveTv>) {
    }
}
